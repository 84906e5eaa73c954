#!/usr/bin/env python3
"""Stand-in for the public translate endpoint, which no machine here can reach.

Serves GET /translate_a/single on 127.0.0.1 and answers the query's q from glossary.tsv beside
this file (Chinese, a tab, English), in the reply shape that the app's fetchTranslation parses:
a first line such as [[["Hello", "你好", null, null, 1]], null, "zh-CN"]. Text that the glossary
does not hold gets an empty reply. Usage: translate_server.py [PORT] (0 picks a free port); it
prints the port it listens on, then serves until it is stopped.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

GLOSSARY = os.path.join(os.path.dirname(os.path.abspath(__file__)), "glossary.tsv")


def glossary():
    with open(GLOSSARY, encoding="utf-8") as lines:
        return dict(line.rstrip("\n").split("\t", 1) for line in lines if "\t" in line)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/translate_a/single":
            self.send_error(404)
            return
        text = parse_qs(url.query).get("q", [""])[0]
        translation = glossary().get(text)
        body = json.dumps([[[translation, text, None, None, 1]], None, "zh-CN"], ensure_ascii=False) if translation else ""
        data = body.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    server = HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler)
    print(server.server_port, flush=True)
    server.serve_forever()
