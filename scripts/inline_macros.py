"""Replaces each <macro> of an unpacked AAR's res folder by its value where @macro/NAME is used, since
Debian's aapt (v1) does not know <macro> resources. Usage: python3 inline_macros.py RES_DIR"""
import pathlib
import re
import sys

res = pathlib.Path(sys.argv[1])
files = list(res.rglob("*.xml"))
pattern = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
macros = {}
for f in files:
    text = f.read_text(encoding="utf-8")
    if "<macro" in text:
        macros.update(pattern.findall(text))
        f.write_text(pattern.sub("", text), encoding="utf-8")
if macros:
    use = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    for f in files:
        text = f.read_text(encoding="utf-8")
        if "@macro/" in text:
            f.write_text(use.sub(lambda m: macros[m.group(1)], text), encoding="utf-8")
