#!/usr/bin/env python3
"""Copies src/main/java to target/src-main, less the files and folders that README.md lists under
"Out of the build" (lines of the form "- `path` reason", paths relative to src/main/java; a path
ending in / is a folder). kotlinc reads every .java beside the .kt files, so the build compiles this copy."""
import os, re, shutil, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src, out = os.path.join(root, "src/main/java"), os.path.join(root, "target/src-main")
readme = open(os.path.join(root, "README.md"), encoding="utf-8").read()
section = readme.split("## Out of the build", 1)[1].split("\n## ", 1)[0]
listed = re.findall(r"^- `([^`]+)`", section, re.M)
missing = [p for p in listed if not os.path.exists(os.path.join(src, p))]
if missing:
    sys.exit("README.md lists paths that are not under src/main/java: " + ", ".join(missing))
shutil.rmtree(out, ignore_errors=True)
kept = 0
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if any(rel == p or (p.endswith("/") and rel.startswith(p)) for p in listed):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(d, f), os.path.join(out, rel))
        kept += 1
print(f"sources: {kept} files in the build, {len(listed)} entries out (README.md)")
