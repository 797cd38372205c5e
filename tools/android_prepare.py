#!/usr/bin/env python3
"""Build step (run by Maven at generate-sources): puts the AAR libraries' classes on the class path, links the
app's and the libraries' resources with Debian's aapt (v1, against the API 29 framework-res.apk), writes R.java
for the app and for each library package from aapt's R.txt, and the Robolectric test config that points at the
resource APK. See ../shared/BUILD.md for why each rewrite of the resources is needed."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.brirato.galberio'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29
# android: attributes newer than the framework-res.apk that libraries read at run time (id from android-all)
NEW_ANDROID_ATTRS = {'lStar': 0x01010647}
LOCALE = re.compile(r'^[a-z]{2,3}(-r[A-Z]{2})?$|^b\+')


def extract_classes(aar_dir, out_dir):
    os.makedirs(out_dir, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        with zipfile.ZipFile(aar) as z:
            jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for name in jars:
                with zipfile.ZipFile(z.open(name)) as j:
                    for e in j.infolist():
                        if e.is_dir() or e.filename in ('META-INF/MANIFEST.MF',) or e.filename.endswith('module-info.class'):
                            continue
                        dest = os.path.join(out_dir, e.filename)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with open(dest, 'wb') as f:
                            f.write(j.read(e))


def unpack_res(aar, dest):
    """The AAR's res/, R.txt and manifest package name, unpacked under dest."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if not any(n.startswith('res/') for n in names) and 'R.txt' not in names:
            return None
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        for n in names:
            if n.startswith('res/') and not n.endswith('/'):
                z.extract(n, dest)
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
    return package, rtxt


def keep_folder(name):
    parts = name.split('-')[1:]
    for p in parts:
        if LOCALE.match(p):
            return False
        m = re.match(r'^v(\d+)$', p)
        if m and int(m.group(1)) > MAX_API:
            return False
    return True


def known_android_names():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:\w+/(\w+):', out))


def rewrite_res(res_dir, macros, dropped, android_names):
    """Rewrites one staged res folder in place so that aapt v1 takes it."""
    for folder in sorted(os.listdir(res_dir)):
        path = os.path.join(res_dir, folder)
        if not keep_folder(folder):
            shutil.rmtree(path)
            continue
        if folder.startswith('navigation'):
            new = os.path.join(res_dir, 'xml' + folder[len('navigation'):])
            os.makedirs(new, exist_ok=True)
            for f in os.listdir(path):
                shutil.move(os.path.join(path, f), os.path.join(new, f))
            os.rmdir(path)
    ids = set()
    for f in glob.glob(os.path.join(res_dir, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = text.replace('@navigation/', '@xml/')
        text = re.sub(r'<id name=', '<item type="id" name=', text)
        text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r'\1', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', text)

        def styleable(m):
            body = m.group(2)
            for a in re.findall(r'<attr name="android:(\w+)"\s*/>', body):
                if a not in android_names:
                    dropped.add((m.group(1), a))
                    body = re.sub(r'\s*<attr name="android:%s"\s*/>' % a, '', body)
            return m.group(0).replace(m.group(2), body)
        text = re.sub(r'<declare-styleable name="(\w+)">(.*?)</declare-styleable>', styleable, text, flags=re.S)

        def unknown(m):
            return '' if m.group(1) not in android_names else m.group(0)
        text = re.sub(r'\s+android:(\w+)="[^"]*"', unknown, text)
        text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', unknown, text)
        ids.update(re.findall(r'@\+id/(\w+)', text))
        open(f, 'w', encoding='utf-8').write(text)
    return ids


def inline_macros(res_dirs, macros):
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, '*', '*.xml')):
            text = open(f, encoding='utf-8').read()
            new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
            if new != text:
                open(f, 'w', encoding='utf-8').write(new)


def parse_rtxt(text):
    """R.txt lines: 'int[] styleable Name { 0x.., .. }' or 'int type name 0x..'."""
    entries = []
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            entries.append(tuple(parts))
    return entries


def add_dropped_attrs(entries, dropped):
    """Puts attributes that aapt could not link back into their styleables, with ids from android-all."""
    byname = {}
    for i, (kind, typ, name, value) in enumerate(entries):
        if typ == 'styleable' and kind == 'int[]':
            byname[name] = i
    out = list(entries)
    for sty, attr in sorted(dropped):
        if sty not in byname or attr not in NEW_ANDROID_ATTRS:
            continue
        i = byname[sty]
        ids = [int(x.strip(), 16) for x in out[i][3].strip('{} ').split(',') if x.strip()]
        fields = [(e[2], int(e[3])) for e in out if e[1] == 'styleable' and e[0] == 'int' and e[2].startswith(sty + '_')
                  and int(e[3]) < len(ids)]
        named = {idx: n for n, idx in fields}
        pairs = [(ids[k], named.get(k)) for k in range(len(ids))] + [(NEW_ANDROID_ATTRS[attr], '%s_android_%s' % (sty, attr))]
        pairs.sort()
        out[i] = ('int[]', 'styleable', sty, '{ %s }' % ', '.join('0x%08x' % p[0] for p in pairs))
        new_index = {n: k for k, (_, n) in enumerate(pairs) if n}
        out = [(e[0], e[1], e[2], str(new_index[e[2]])) if e[1] == 'styleable' and e[0] == 'int' and e[2] in new_index else e
               for e in out]
        out.append(('int', 'styleable', '%s_android_%s' % (sty, attr), str(new_index['%s_android_%s' % (sty, attr)])))
        byname = {e[2]: k for k, e in enumerate(out) if e[1] == 'styleable' and e[0] == 'int[]'}
    return out


def write_r(package, entries, final, out_root):
    types = {}
    for kind, typ, name, value in entries:
        types.setdefault(typ, []).append((kind, name, value))
    if 'xml' in types and final:
        types['navigation'] = list(types['xml'])
    mod = 'public static final' if final else 'public static'
    lines = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(types):
        lines.append('  public static final class %s {' % typ)
        seen = set()
        for kind, name, value in types[typ]:
            if name in seen:
                continue
            seen.add(name)
            if kind == 'int[]':
                value = '{ %s }' % value.strip('{} ').strip()
            lines.append('    %s %s %s = %s;' % (mod, kind, name, value))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(out_root, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def main():
    extract_classes(os.path.join(T, 'aar', 'main'), os.path.join(T, 'classes'))
    extract_classes(os.path.join(T, 'aar', 'test'), os.path.join(T, 'test-classes'))

    stage = os.path.join(T, 'res-stage')
    shutil.rmtree(stage, ignore_errors=True)
    os.makedirs(stage)
    android_names = known_android_names()
    macros, dropped, ids = {}, set(), set()
    res_dirs, libs = [], []  # libs: (package, R.txt) of each AAR with resources
    app_res = os.path.join(stage, 'app', 'res')
    shutil.copytree(os.path.join(ROOT, 'src', 'main', 'res'), app_res)
    ids |= rewrite_res(app_res, macros, dropped, android_names)
    res_dirs.append(app_res)
    for aar in sorted(glob.glob(os.path.join(T, 'aar', 'main', '*.aar'))):
        dest = os.path.join(stage, os.path.basename(aar)[:-4])
        got = unpack_res(aar, dest)
        if not got:
            continue
        libs.append(got)
        res = os.path.join(dest, 'res')
        if os.path.isdir(res):
            ids |= rewrite_res(res, macros, dropped, android_names)
            res_dirs.append(res)
    inline_macros(res_dirs, macros)
    ids_dir = os.path.join(stage, 'ids', 'res', 'values')
    os.makedirs(ids_dir)
    with open(os.path.join(ids_dir, 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines('  <item type="id" name="%s"/>\n' % i for i in sorted(ids))
        f.write('</resources>\n')
    res_dirs.append(os.path.dirname(ids_dir))

    out = os.path.join(T, 'android')
    scratch = os.path.join(T, 'aapt-r')
    os.makedirs(out, exist_ok=True)
    os.makedirs(scratch, exist_ok=True)
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    cmd = ['aapt', 'package', '-f', '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['--auto-add-overlay', '-I', FRAMEWORK, '-F', os.path.join(out, 'resources.ap_'),
            '--min-sdk-version', '21', '--target-sdk-version', '35', '-m', '-J', scratch, '--output-text-symbols', out]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)

    entries = add_dropped_attrs(parse_rtxt(open(os.path.join(out, 'R.txt')).read()), dropped)
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    write_r(APP_PACKAGE, entries, True, gen)
    table = {(e[1], e[2]): e for e in entries}
    lib_entries = {}
    for package, rtxt in libs:
        for _, typ, name, _ in parse_rtxt(rtxt):
            if (typ, name) in table:
                lib_entries.setdefault(package, {})[(typ, name)] = table[(typ, name)]
    for package, es in lib_entries.items():
        if package != APP_PACKAGE:
            write_r(package, list(es.values()), False, gen)

    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(out, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
