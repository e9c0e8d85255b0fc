# Rewrites what Debian's aapt (aapt 1) cannot read in an AAR's res: <id name=.../> tags become
# <item type="id" .../>, an attr named twice in one declare-styleable is kept once, an android: attr
# loses the format it redeclares, and a layout's forward @id/ reference becomes @+id/.
import re, sys
for path in sys.argv[1:]:
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"\s*/>', one, m.group(0))
    new = re.sub(r'(<attr) format="[^"]*" (name="android:)', r'\1 \2', new)
    new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, new, flags=re.S)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
