#!/usr/bin/env python3
"""Brings files into the build: compiles, puts back on build/excluded-sources.txt every file with an error, and
repeats until the build is green. Only files that were left out at HEAD go back on the list: an error in a file
that HEAD builds stops it (mend that file). Usage, after taking lines off the list: python3 build/gate.py"""
import re, subprocess, sys
exf = 'build/excluded-sources.txt'
was_out = set(subprocess.run(['git', 'show', 'HEAD:' + exf], capture_output=True, text=True).stdout.splitlines())
for rnd in range(100):
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open('target/gate.log', 'w').write(out)
    if r.returncode == 0:
        print('green'); sys.exit(0)
    bad = set(re.findall(r'app-src/([^\s:\[]+\.(?:kt|java))[:\[]', out))
    if not bad:
        print('failed with no file errors: see target/gate.log'); sys.exit(1)
    built = sorted(b for b in bad if b not in was_out)
    if built:
        print('errors in files that HEAD builds (see target/gate.log):', *built, sep='\n  '); sys.exit(1)
    lines = open(exf).read().splitlines()
    head = [l for l in lines if l.startswith('#')]
    body = sorted(set(l for l in lines if l and not l.startswith('#')) | bad)
    open(exf, 'w').write('\n'.join(head + body) + '\n')
    print('round', rnd, 'left out again:', len(bad), flush=True)
sys.exit(1)
