"""Rewrites an AAR's res folder in place into what aapt v1 with the API 29 framework reads:
no folders for newer API levels, fraction dimens as typed items, macros inlined, android: attributes not redefined, no lStar attribute
(its styleable entry keeps its field under a plain name), the <id name=".."/> shorthand spelt out, and ids that a layout names before it declares them declared."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    if re.search(r'-v(3\d|[4-9]\d)\b', d):
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
        macros[name] = value.strip()
for p in files:
    s = open(p, encoding='utf-8').read()
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'<attr (?:format="[^"]*" )?name="(android:\w+)"(?: format="[^"]*")?\s*/>', r'<attr name="\1"/>', t)
    t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', t)
    t = re.sub(r'\s(?:android|app):lStar="[^"]*"', '', t)
    t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    if os.sep + 'layout' in p:
        t = re.sub(r'"@id/', '"@+id/', t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
