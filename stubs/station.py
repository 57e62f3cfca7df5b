#!/usr/bin/env python3
"""Stand-in for the station's data server, which can't be had here.

Serves, in the JSON form that utils.Manager reads, the schedule of the next seven days
(/program.json, made from the weekly plan below) and the shows with their episodes (/shows.json).
Start: python3 stubs/station.py [port]  (on 127.0.0.1, port 8000 by default), then point the app
at it with -Dstation.url=http://127.0.0.1:8000
"""
import datetime
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

# The weekly plan: weekday (0 is Monday) to its shows, in the order they start
WEEK = {day: [("07:00", "Πρωινή ζώνη"), ("12:00", "Μουσικό μεσημέρι"), ("20:00", "Βραδινές ειδήσεις")] for day in range(5)}
WEEK[5] = [("10:00", "Αθλητικά"), ("18:00", "Σαββατόβραδο")]
WEEK[6] = [("11:00", "Κυριακάτικη μουσική")]

SHOWS = [
    {"name": "Πρωινή ζώνη", "episodes": [{"title": "Επεισόδιο 1", "file": "proini-1.mp3"},
                                         {"title": "Επεισόδιο 2", "file": "proini-2.mp3"}]},
    {"name": "Αθλητικά", "episodes": []},
]


def program():
    entries = []
    for n in range(7):
        day = datetime.date.today() + datetime.timedelta(days=n)
        for time, title in WEEK[day.weekday()]:
            entries.append({"title": title, "day": day.isoformat(), "time": time,
                            "date": f"{day} {time}:00", "image": ""})
    return entries


class Station(BaseHTTPRequestHandler):
    def do_GET(self):
        pages = {"/program.json": program, "/shows.json": lambda: SHOWS}
        if self.path not in pages:
            self.send_error(404)
            return
        body = json.dumps(pages[self.path](), ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8000), Station).serve_forever()
