#!/usr/bin/env python3
"""A trial compile of files that can only come into the build together (a cycle): takes every left-out file back in
(or only those under the folders given), compiles once, and writes what fails to target/trial.txt: errors per file
and the most used unresolved names. The list is left as it was. Usage: python3 build/trial.py [folder ...]
kotlinc reports first; javac's errors appear only once the Kotlin files compile."""
import collections, re, shutil, subprocess, sys
exf = 'build/excluded-sources.txt'
shutil.copy(exf, 'target/excluded-sources.saved')
lines = open(exf).read().splitlines()
keep = [l for l in lines if l.startswith('#') or (sys.argv[1:] and not any(l.startswith(f.rstrip('/') + '/') for f in sys.argv[1:]))]
try:
    open(exf, 'w').write('\n'.join(keep) + '\n')
    out = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], capture_output=True, text=True)
    out = out.stdout + out.stderr
finally:
    shutil.copy('target/excluded-sources.saved', exf)
errs = sorted(set(re.findall(r'app-src/([^\s:\[]+\.(?:kt|java))[:\[](\d+[:,]\d+\]?:? ?(?:error: )?.*)', out)))
per_file = collections.Counter(f for f, _ in errs)
names = collections.Counter(m for _, e in errs for m in re.findall(r"(?:Unresolved reference '|cannot find symbol.*?symbol:\s*\w+ )(\w+)", e))
with open('target/trial.txt', 'w') as t:
    t.write(f'{len(errs)} errors in {len(per_file)} files\n\nmost used unresolved names:\n')
    t.writelines(f'{n:6} {k}\n' for k, n in names.most_common(200))
    t.write('\nerrors per file:\n')
    t.writelines(f'{n:6} {k}\n' for k, n in per_file.most_common())
    t.write('\n' + out)
print(f'{len(errs)} errors in {len(per_file)} files: target/trial.txt')
