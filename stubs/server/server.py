#!/usr/bin/env python3
"""Stand-in for the app's metadata service (https://www.logo-data.example) and its asset hosts
(http://assets.example, http://www.asset-host.example), which can't be reached here.

GET /logomaker/mysqlhelper.php?TYPE=<type> answers {"metadata": [rows]} from metadata.json
(unknown type: empty list). Any other path is a file under files/ (404 if absent).
Listens on 127.0.0.1:80 (http) and 127.0.0.1:443 (https), threaded.
Usage: server.py [CERT KEY]   (default: tls/cert.pem tls/key.pem beside this file)
"""
import json, os, ssl, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs, unquote

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
with open(os.path.join(HERE, "metadata.json")) as f:
    METADATA = json.load(f)
TYPES = {".jpg": "image/jpeg", ".webp": "image/webp", ".png": "image/png"}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == "/logomaker/mysqlhelper.php":
            kind = parse_qs(url.query).get("TYPE", [""])[0]
            return self.reply(200, "application/json",
                              json.dumps({"metadata": METADATA.get(kind, [])}).encode())
        path = os.path.normpath(os.path.join(FILES, unquote(url.path).lstrip("/")))
        if not path.startswith(FILES + os.sep) or not os.path.isfile(path):
            return self.reply(404, "text/plain", b"not found\n")
        with open(path, "rb") as f:
            body = f.read()
        self.reply(200, TYPES.get(os.path.splitext(path)[1], "application/octet-stream"), body)

    def reply(self, code, ctype, body):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    cert, key = sys.argv[1:3] if len(sys.argv) > 2 else (
        os.path.join(HERE, "tls", "cert.pem"), os.path.join(HERE, "tls", "key.pem"))
    http = ThreadingHTTPServer(("127.0.0.1", 80), Handler)
    https = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    # Handshake in the handler's thread, not in accept(), so one slow client can't stall the rest.
    https.socket = ctx.wrap_socket(https.socket, server_side=True, do_handshake_on_connect=False)
    threading.Thread(target=https.serve_forever, daemon=True).start()
    print("serving http://127.0.0.1:80 and https://127.0.0.1:443", flush=True)
    try:
        http.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
