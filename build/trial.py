#!/usr/bin/env python3
"""A trial compile of files that can only come into the build together (a cycle): takes every left-out file back in
(or only those under the folders given), compiles once, and writes what fails to target/trial.txt: errors per file
and the most used unresolved names. The list is left as it was. Usage: python3 build/trial.py [--java] [folder ...]
kotlinc reports first; javac's errors appear only once the Kotlin files compile. With --java, Kotlin files that fail
are left out again round by round until kotlinc passes, so that javac reports on the Java files (an error naming a
class of a Kotlin file left out that way is noise)."""
import collections, re, shutil, subprocess, sys
java = '--java' in sys.argv
folders = [a for a in sys.argv[1:] if a != '--java']
exf = 'build/excluded-sources.txt'
shutil.copy(exf, 'target/excluded-sources.saved')
lines = open(exf).read().splitlines()
keep = [l for l in lines if l.startswith('#') or (folders and not any(l.startswith(f.rstrip('/') + '/') for f in folders))]
pat = r'app-src/([^\s:\[]+\.(?:kt|java)):?\[?(\d+[:,]\d+\]?:? ?(?:error: )?.*)'
kt_out = set()
try:
    while True:
        open(exf, 'w').write('\n'.join(keep + sorted(kt_out)) + '\n')
        out = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], capture_output=True, text=True)
        out = out.stdout + out.stderr
        bad = {f for f, _ in re.findall(pat, out) if f.endswith('.kt')}
        if not java or not bad:
            break
        kt_out |= bad
        print('Kotlin files left out for the javac trial:', len(kt_out), flush=True)
finally:
    shutil.copy('target/excluded-sources.saved', exf)
out = re.sub(r'\n(?:\[ERROR\])?\s+(symbol|location):', r' \1:', out)
errs = sorted(set(re.findall(pat, out)))
per_file = collections.Counter(f for f, _ in errs)
names = collections.Counter(m for _, e in errs for m in re.findall(r"(?:Unresolved reference '|cannot find symbol.*?symbol:\s*\w+ )(\w+)", e))
with open('target/trial.txt', 'w') as t:
    t.write(f'{len(errs)} errors in {len(per_file)} files\n\nmost used unresolved names:\n')
    t.writelines(f'{n:6} {k}\n' for k, n in names.most_common(200))
    t.write('\nerrors per file:\n')
    t.writelines(f'{n:6} {k}\n' for k, n in per_file.most_common())
    if kt_out:
        t.write('\nKotlin files left out for the javac trial:\n' + ''.join(f + '\n' for f in sorted(kt_out)))
    t.write('\n' + out)
print(f'{len(errs)} errors in {len(per_file)} files: target/trial.txt')
