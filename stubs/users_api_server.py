#!/usr/bin/env python3
"""Stand-in for the app's users API server, which can't be had here.

POST /api/v1/users with {"user": {"name", "email", "device_id", "os"}} answers {"api_key": KEY}, a
new key for that user; a body that is not such JSON gets a 400 answer without "api_key".

Usage: python3 stubs/users_api_server.py [PORT]   (default 8766; 0 picks a free port)
Prints "listening on http://127.0.0.1:PORT" once it is ready.
"""
import json
import sys
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

USERS = {}


class Handler(BaseHTTPRequestHandler):
    def send_json(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        if self.path != '/api/v1/users':
            self.send_json(404, {'error': 'not found'})
            return
        length = int(self.headers.get('Content-Length', 0))
        try:
            user = json.loads(self.rfile.read(length))['user']
            fields = [user[k] for k in ('name', 'email', 'device_id', 'os')]
            if not all(isinstance(v, str) and v for v in fields):
                raise ValueError
        except (ValueError, KeyError, TypeError):
            self.send_json(400, {'error': 'expected {"user": {"name", "email", "device_id", "os"}}'})
            return
        key = uuid.uuid4().hex
        USERS[key] = user
        self.send_json(201, {'api_key': key})

    def log_message(self, format, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8766), Handler)
    print('listening on http://127.0.0.1:%d' % server.server_port, flush=True)
    server.serve_forever()
