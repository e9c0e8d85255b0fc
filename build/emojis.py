#!/usr/bin/env python3
# Writes src/main/assets/emojis/emojis.sqlite, the emoji database that ships with the app, from
# Unicode's emoji-test.txt (Debian package unicode-data): one row per fully-qualified emoji with
# its skin-tone variations, its group (the EmojiCategory name) and its English keywords.
import re, sqlite3, sys, os
src = sys.argv[1] if len(sys.argv) > 1 else '/usr/share/unicode/emoji/emoji-test.txt'
out = os.path.join(os.path.dirname(__file__), '..', 'src/main/assets/emojis/emojis.sqlite')
groups = {'Smileys & Emotion': 'SMILEYS_AND_EMOTION', 'People & Body': 'PEOPLE_AND_BODY', 'Component': 'COMPONENT',
          'Animals & Nature': 'ANIMALS_AND_NATURE', 'Food & Drink': 'FOOD_AND_DRINK', 'Travel & Places': 'TRAVEL_AND_PLACES',
          'Activities': 'ACTIVITIES', 'Objects': 'OBJECTS', 'Symbols': 'SYMBOLS', 'Flags': 'FLAGS'}
rows, by_name, group, sub = [], {}, None, ''
for line in open(src, encoding='utf-8'):
    if line.startswith('# group:'):
        group = groups[line.split(':', 1)[1].strip()]
        continue
    if line.startswith('# subgroup:'):
        sub = line.split(':', 1)[1].strip()
        continue
    m = re.match(r'^[0-9A-F ]+;\s*fully-qualified\s*#\s*(\S+)\s+E\d+\.\d+\s+(.*)$', line)
    if not m:
        continue
    emoji, name = m.group(1), m.group(2).strip()
    if ': ' in name and 'skin tone' in name.split(': ', 1)[1]:
        base = by_name.get(name.split(': ', 1)[0])
        if base is not None:
            base[1].append(emoji)
            continue
    row = [emoji, [], group, ' '.join([name.lower(), sub.replace('-', ' ')])]
    by_name[name] = row
    rows.append(row)
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.execute('CREATE TABLE emojis (emoji TEXT PRIMARY KEY NOT NULL, variations TEXT, category TEXT NOT NULL, en TEXT)')
db.executemany('INSERT INTO emojis VALUES (?, ?, ?, ?)', [(e, ','.join(v) or None, g, k) for e, v, g, k in rows])
db.commit()
db.close()
print(len(rows), 'emojis written to', out)
