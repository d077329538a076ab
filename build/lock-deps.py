#!/usr/bin/env python3
"""Dev-time dependency locker (Gradle-like): reads ROOTS below, walks the POMs
in ~/.m2 (asking Maven to download missing POMs in batches), picks the HIGHEST
version of every groupId:artifactId, fixes the type (aar vs jar) from the POM
<packaging>, skips KMP 'root' artifacts that just redirect to <a>-android/-jvm,
and writes android-deps.xml: a parent POM with a flat <dependencies> list, every
entry with a *:* exclusion so Maven does no transitive resolution of its own."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
ROOTS = [  # g, a, v, scope
    ('androidx.compose.ui', 'ui', '1.12.1', 'compile'),
    ('androidx.compose.foundation', 'foundation', '1.12.1', 'compile'),
    ('androidx.compose.material3', 'material3', '1.4.0', 'compile'),
    ('androidx.compose.material', 'material-icons-extended', '1.7.8', 'compile'),
    ('androidx.activity', 'activity-compose', '1.13.0', 'compile'),
    ('androidx.navigation', 'navigation-compose', '2.10.0', 'compile'),
    ('androidx.lifecycle', 'lifecycle-runtime-compose', '2.11.1', 'compile'),
    ('androidx.lifecycle', 'lifecycle-viewmodel-compose', '2.11.1', 'compile'),
    ('androidx.core', 'core-ktx', '1.18.0', 'compile'),
    ('androidx.datastore', 'datastore-preferences', '1.1.1', 'compile'),
    ('androidx.hilt', 'hilt-navigation-compose', '1.2.0', 'compile'),
    ('com.google.dagger', 'hilt-android', '2.57', 'compile'),
    ('com.google.dagger', 'dagger', '2.57', 'compile'),
    ('com.google.accompanist', 'accompanist-webview', '0.36.0', 'compile'),
    ('com.google.accompanist', 'accompanist-swiperefresh', '0.36.0', 'compile'),
    ('io.coil-kt', 'coil-compose', '2.7.0', 'compile'),
    ('org.jetbrains.kotlinx', 'kotlinx-serialization-core', '1.9.0', 'compile'),
    ('org.jetbrains.kotlinx', 'kotlinx-serialization-json', '1.9.0', 'compile'),
    ('org.jetbrains.kotlinx', 'kotlinx-coroutines-android', '1.9.0', 'compile'),
    ('org.jetbrains.kotlinx', 'kotlinx-coroutines-play-services', '1.9.0', 'compile'),
    ('com.squareup.retrofit2', 'retrofit', '2.11.0', 'compile'),
    ('com.squareup.retrofit2', 'converter-kotlinx-serialization', '2.11.0', 'compile'),
    ('com.squareup.okhttp3', 'okhttp', '4.12.0', 'compile'),
    ('com.onesignal', 'OneSignal', '5.1.20', 'compile'),
    ('com.google.firebase', 'firebase-common', '21.0.0', 'compile'),
    ('com.google.android.gms', 'play-services-tasks', '18.2.0', 'compile'),
    ('com.squareup.okhttp3', 'mockwebserver', '4.12.0', 'test'),
    ('androidx.compose.ui', 'ui-test-junit4', '1.12.1', 'test'),
    ('org.robolectric', 'robolectric', '4.18.1', 'test'),
    ('junit', 'junit', '4.13.2', 'test'),
    # keep the androidx.test family coherent (ui-test-junit4 asks for old ones, Robolectric for monitor 1.8)
    ('androidx.test', 'core', '1.7.0', 'test'),
    ('androidx.test', 'runner', '1.7.0', 'test'),
    ('androidx.test.espresso', 'espresso-core', '3.7.0', 'test'),
    ('androidx.test.ext', 'junit', '1.3.0', 'test'),
]
FORCE = {('org.robolectric', 'nativeruntime-dist-compat'): '1.0.19',  # = dependencyManagement pin
         ('com.google.firebase', 'firebase-messaging'): '22.0.0'}  # OneSignal asks [21.0.0, 23.4.99]; 22.0.0 is served
# never lock these (provided by Robolectric / the JDK / the pom itself)
SKIP_GROUPS = set()
SKIP = {('org.jetbrains.kotlin', 'kotlin-stdlib-common'), ('org.jetbrains.kotlin', 'kotlin-test-common'),
        ('org.jetbrains.kotlin', 'kotlin-test-annotations-common')}

def vkey(v):
    m = re.match(r'(\d+(?:\.\d+)*)(.*)', v)
    nums = tuple(int(x) for x in m.group(1).split('.')) if m else (0,)
    return (nums + (0,) * (4 - len(nums)), 1 if (not m or m.group(2) == '') else 0, m.group(2) if m else v)

def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(coords):
    coords = sorted(set(coords))
    if not coords: return
    seen, later = set(), []  # one version of each g:a per Maven call
    for c in list(coords):
        if c[:2] in seen: coords.remove(c); later.append(c)
        else: seen.add(c[:2])
    fetch(later)
    print('fetching', len(coords), 'poms', flush=True)
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' for g, a, v in coords)
    os.makedirs('target/lockfetch', exist_ok=True)
    open('target/lockfetch/pom.xml', 'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-B', '-q', '-f', 'target/lockfetch/pom.xml', 'dependency:resolve', '-DexcludeTransitive=true'], capture_output=True)

_cache = {}
def load(g, a, v):
    k = (g, a, v)
    if k in _cache: return _cache[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p): return None
    root = ET.parse(p).getroot()
    def t(e, n):
        x = e.find(NS + n); return x.text.strip() if x is not None and x.text else None
    props = {'project.version': v, 'project.groupId': g, 'version': v}
    dm = {}
    par = root.find(NS + 'parent')
    if par is not None:
        pg, pa, pv = t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version')
        pp = load(pg, pa, pv)
        if pp is None: fetch([(pg, pa, pv)]); pp = load(pg, pa, pv)
        props = {**pp['props'], **props, 'project.parent.version': pv}
        dm.update(pp['dm'])
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
        return s
    def deps_of(parent_el):
        out = []
        if parent_el is None: return out
        de = parent_el.find(NS + 'dependencies')
        if de is None: return out
        for d in de.findall(NS + 'dependency'):
            excl = {(t(x, 'groupId'), t(x, 'artifactId')) for x in d.findall(f'{NS}exclusions/{NS}exclusion')}
            out.append(dict(g=sub(t(d, 'groupId')), a=sub(t(d, 'artifactId')), v=sub(t(d, 'version')), type=t(d, 'type') or 'jar',
                            scope=t(d, 'scope') or 'compile', optional=t(d, 'optional') == 'true', excl=excl))
        return out
    for d in deps_of(root.find(NS + 'dependencyManagement')):
        if d['scope'] != 'import': dm[(d['g'], d['a'])] = d['v']
        else:
            b = load(d['g'], d['a'], d['v'])
            if b is None: fetch([(d['g'], d['a'], d['v'])]); b = load(d['g'], d['a'], d['v'])
            for kk, vv in b['dm'].items(): dm.setdefault(kk, vv)
    deps = deps_of(root)
    for d in deps:
        if not d['v']: d['v'] = dm.get((d['g'], d['a']))
    info = dict(packaging=t(root, 'packaging') or 'jar', props=props, dm=dm, deps=deps)
    _cache[k] = info
    return info

def clean(v):
    if v is None: return '0'
    v = v.strip()
    if v.startswith('[') or v.startswith('('):
        v = v.strip('[]()').split(',')[0]
    return v

BOM = ('androidx.compose', 'compose-bom', '2026.09.00')  # acts like a Gradle platform(): version floor

def walk():
    if load(*BOM) is None: fetch([BOM])
    floor = dict(load(*BOM)['dm'])
    sel = {}   # (g,a) -> version
    types = {}  # (g,a) -> set(types seen on edges)
    for g, a, v, s in ROOTS: sel[(g, a)] = v
    while True:
        changed = False
        missing = set()
        scope = {}
        stack = [(g, a, s, frozenset()) for g, a, v, s in ROOTS]
        seen = set()
        while stack:
            g, a, s, ex = stack.pop()
            if (g, a, s) in seen: continue
            seen.add((g, a, s))
            if s == 'compile' or (g, a) not in scope: scope[(g, a)] = s
            v = sel[(g, a)]
            info = load(g, a, v)
            if info is None: missing.add((g, a, v)); continue
            for d in info['deps']:
                if d['scope'] in ('test', 'provided', 'system') or d['optional']: continue
                k = (d['g'], d['a'])
                if d['a'].startswith('android-all'): continue  # android-all is a 'provided' dep of the pom
                if k in SKIP or d['g'] in SKIP_GROUPS or k in ex or (d['g'], '*') in ex or ('*', '*') in ex: continue
                dv = clean(d['v'])
                if k in floor and vkey(floor[k]) > vkey(dv): dv = floor[k]
                if k in FORCE: dv = FORCE[k]
                types.setdefault(k, set()).add(d['type'])
                if k not in sel or vkey(dv) > vkey(sel[k]):
                    sel[k] = dv; changed = True
                stack.append((d['g'], d['a'], s, ex | frozenset(d['excl'])))
        if missing:
            fetch(missing); changed = True
            still = [m for m in missing if not os.path.exists(pom_path(*m))]
            if still: sys.exit(f'POMs not found: {still}')
        if not changed: return sel, types, scope

sel, types, scope = walk()
rows = []
for (g, a), v in sorted(sel.items()):
    info = load(g, a, v)
    names = {d['a'] for d in info['deps']}
    if f'{a}-android' in names or f'{a}-jvm' in names:
        continue  # KMP root: its jar only holds .knm metadata; the -android/-jvm artifact is listed instead
    t = 'aar' if info['packaging'] == 'aar' or 'aar' in types.get((g, a), ()) else 'jar'
    if info['packaging'] == 'pom': continue
    rows.append((g, a, v, t, scope[(g, a)]))
lines = []
for g, a, v, t, s in rows:
    lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                 + (f'<type>{t}</type>' if t != 'jar' else '') + (f'<scope>{s}</scope>' if s != 'compile' else '')
                 + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
open('android-deps.xml', 'w').write(f'''<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED by build/lock-deps.py - flat, highest-version-wins lock of the Android dependency closure. -->
<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <groupId>com.pelrorex.streaming.xyz</groupId>
  <artifactId>android-deps</artifactId>
  <version>1</version>
  <packaging>pom</packaging>
  <dependencies>
{chr(10).join(lines)}
  </dependencies>
</project>
''')
print(len(rows), 'artifacts locked;', sum(1 for r in rows if r[3] == 'aar'), 'aar;', sum(1 for r in rows if r[4] == 'test'), 'test-scoped')
