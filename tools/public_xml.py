#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each string resource that exists (in src/main/res or an
unpacked AAR under target/aar) gets the id that com.tech.hope.lottery.R$string gives its name.
Run by the build before aapt."""
import glob, re

ids = dict(re.findall(r'public static final int (\w+) = (\d+);',
                      open('src/main/java/com/tech/hope/lottery/R$string.java', encoding='utf-8').read()))
names = set()
for f in glob.glob('src/main/res/values*/*.xml') + glob.glob('target/aar/*/res/values*/*.xml'):
    if not f.endswith('public.xml'):
        names.update(re.findall(r'<string\s+name="(\w+)"', open(f, encoding='utf-8').read()))
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- written by tools/public_xml.py -->', '<resources>']
lines += ['    <public type="string" name="%s" id="0x%08x" />' % (n, int(ids[n]))
          for n in sorted(names & ids.keys(), key=lambda n: int(ids[n]))]
lines += ['</resources>', '']
text = '\n'.join(lines)
path = 'src/main/res/values/public.xml'
try:
    old = open(path, encoding='utf-8').read()
except OSError:
    old = None
if old != text:
    open(path, 'w', encoding='utf-8').write(text)
