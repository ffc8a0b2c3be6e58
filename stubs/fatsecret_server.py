#!/usr/bin/env python3
"""Stand-in for the FatSecret REST API server, which can't be reached here.

Answers GET or POST /rest/server.api with method=foods.search (search_expression: foods whose names
hold every word searched) and method=food.get (food_id: one food with its servings), in JSON, from
fatsecret_foods.json beside this file.

Usage: python3 stubs/fatsecret_server.py [PORT]   (default 8765; 0 picks a free port)
Prints "listening on http://127.0.0.1:PORT" once it is ready.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'fatsecret_foods.json')) as f:
    FOODS = json.load(f)


def search(expression):
    words = expression.lower().split()
    found = [f for f in FOODS if all(w in f['food_name'].lower() for w in words)]
    items = [{k: f[k] for k in ('food_id', 'food_name', 'brand_name', 'food_type') if k in f} for f in found]
    return {'foods': {'food': items, 'max_results': str(len(items)), 'page_number': '0',
                      'total_results': str(len(items))}}


def get(food_id):
    for f in FOODS:
        if f['food_id'] == food_id:
            food = dict(f)
            food['servings'] = {'serving': f['servings']}
            return {'food': food}
    return {'error': {'code': 106, 'message': 'Invalid ID: food_id %s' % food_id}}


class Handler(BaseHTTPRequestHandler):
    def answer(self, params):
        if urlparse(self.path).path != '/rest/server.api':
            self.send_error(404)
            return
        method = params.get('method', [''])[0]
        if method == 'foods.search':
            body = search(params.get('search_expression', [''])[0])
        elif method == 'food.get':
            body = get(params.get('food_id', [''])[0])
        else:
            body = {'error': {'code': 3, 'message': 'Unknown method: %s' % method}}
        data = json.dumps(body).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.answer(parse_qs(urlparse(self.path).query))

    def do_POST(self):
        length = int(self.headers.get('Content-Length', 0))
        params = parse_qs(urlparse(self.path).query)
        params.update(parse_qs(self.rfile.read(length).decode()))
        self.answer(params)

    def log_message(self, format, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler)
    print('listening on http://127.0.0.1:%d' % server.server_port, flush=True)
    server.serve_forever()
