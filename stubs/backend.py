#!/usr/bin/env python3
"""Stand-in for the reader app's backend API (the real server can't be had here).

Serves the JSON API that com.quanenor.api.ApiClient calls, on 127.0.0.1 port 80 (http) and 443
(https), for the API host names in stubs/hosts. Each call is a form POST with the fields token,
platform, bundle, version and data (the request as JSON text); each answer is
{"status": 1, "result": "...", "data": {...}}, or status 0 with a message in result.
State lives in memory for as long as the process runs: accounts with MD5 passwords and tokens,
a few books in categories with their chapters, and each user's shelf (favourites type "1") and
favourites (type "3"). Book covers are served as small solid-colour PNG images under /img/.

At start it makes a self-signed certificate for the host names and a Java trust store holding it
(in stubs/work/, never committed), which the test JVM is given as javax.net.ssl.trustStore.

    python3 stubs/backend.py [--http-port 80] [--https-port 443]
"""
import argparse
import json
import struct
import zlib
import os
import secrets
import ssl
import subprocess
import sys
import threading
import time
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
WORK = os.path.join(HERE, 'work')
HOSTS = [line.split()[1:] for line in open(os.path.join(HERE, 'hosts')) if line.strip()][0]


API_ROOT = 'http://api-android.reader.example'

CATEGORIES = [
    {'id': '1', 'name': '都市', 'sex': '1'}, {'id': '2', 'name': '玄幻', 'sex': '1'},
    {'id': '3', 'name': '言情', 'sex': '0'}, {'id': '4', 'name': '古言', 'sex': '0'},
]

# id, title, author, category id, sex ("1" boy, "0" girl), finished, chapters, free chapters
BOOKS = [
    ('1', '城市之光', '林一', '1', '1', '0', 6, 3),
    ('2', '星河剑主', '叶白', '2', '1', '1', 5, 2),
    ('3', '南风知我意', '苏念', '3', '0', '1', 6, 3),
    ('4', '长安月下', '沈微', '4', '0', '0', 4, 2),
]

COLOURS = {'1': (0x42, 0xA5, 0xF5), '2': (0x66, 0xBB, 0x6A), '3': (0xF0, 0x62, 0x92), '4': (0xFF, 0xA7, 0x26)}


def png(rgb, width=60, height=80):
    """A solid-colour PNG image, for a book cover."""
    raw = b''.join(b'\x00' + bytes(rgb) * width for _ in range(height))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def chapter_text(book, n):
    """A chapter long enough to fill several pages: paragraphs that name the book and chapter."""
    lines = ['第%d章的第%d段。%s的故事在这里继续，风从远处吹来，街灯一盏一盏亮起，人们在夜色里各自赶路。' % (n, i + 1, book)
             for i in range(40)]
    return ''.join('<p>%s</p>' % line for line in lines)


class Refused(Exception):
    """A call that the backend turns down: answered with status 0 and this message."""


class Backend:
    def __init__(self):
        self.lock = threading.Lock()
        self.users = {}   # id -> user record (the fields of UserTable)
        self.tokens = {}  # token -> user id
        self.next_user_id = 10001
        self.books = {}   # id -> book record (the fields of BookTable)
        self.items = {}   # chapter id -> chapter record (the fields of Book_itemTable)
        self.shelves = {}  # (user id, type) -> list of book ids, newest first
        for bid, title, author, cate, sex, end, count, free in BOOKS:
            self.books[bid] = {'id': bid, 'title': title, 'author': author, 'cate_id': cate, 'sex': sex,
                               'is_end': end, 'img': '%s/img/%s.png' % (API_ROOT, bid),
                               'abst': '%s，%s著。' % (title, author), 'words': str(count * 3000),
                               'tags': CATEGORIES[int(cate) - 1]['name'], 'hits': str(1000 * int(bid)),
                               'book_chapter': str(count), 'item_start': str(free + 1),
                               'update_time': '2026-12-0%s' % bid}
            for n in range(1, count + 1):
                iid = '%s%02d' % (bid, n)
                self.items[iid] = {'id': iid, 'book_id': bid, 'chapter': str(n), 'max_chapter': str(count),
                                   'title': '第%d章' % n, 'is_free': '1' if n <= free else '0', 'item_coin': '10',
                                   'up_id': '%s%02d' % (bid, n - 1) if n > 1 else '0',
                                   'next_id': '%s%02d' % (bid, n + 1) if n < count else '0',
                                   'info': chapter_text(title, n)}

    # -- helpers -------------------------------------------------------------------------------

    def user_of(self, token, required=True):
        uid = self.tokens.get(token or '')
        if uid is None:
            if required:
                raise Refused('请先登录')
            return None
        return self.users[uid]

    def book(self, bid, user=None):
        book = dict(self.books[bid])
        book['last_item_id'] = '%s%02d' % (bid, int(book['book_chapter']))
        book['last_title'] = self.items[book['last_item_id']]['title']
        book['view_book_item_id'] = '%s01' % bid
        if user is not None:
            book['is_favs'] = '1' if bid in self.shelves.get((user['id'], '1'), []) else '0'
        return book

    def book_list(self, ids, user=None):
        return [self.book(bid, user) for bid in ids]

    @staticmethod
    def page(items, req):
        params = req.get('pageParams') or {}
        page = max(1, int(params.get('page') or 1))
        per = max(1, int(params.get('perPage') or 10))
        total = max(1, (len(items) + per - 1) // per)
        return items[(page - 1) * per:page * per], {'page': str(page), 'perPage': str(per), 'totalPage': str(total)}

    def public_user(self, user):
        return {k: v for k, v in user.items() if k != 'password'}

    def find_account(self, account):
        for user in self.users.values():
            if account and account in (user.get('tele'), user.get('email'), user.get('username')):
                return user
        return None

    def new_token(self, user):
        token = secrets.token_hex(16)
        self.tokens[token] = user['id']
        user['token'] = token
        return token

    # -- endpoints -----------------------------------------------------------------------------

    def public_settings(self, req, token):
        return {'app_outer_website_on': '0', 'is_china': '0', 'is_android_review': '0', 'is_ios_review': '0'}

    def user_register(self, req, token):
        account = req.get('email') or req.get('tele') or req.get('username')
        if not account or not req.get('password'):
            raise Refused('账号和密码不能为空')
        if self.find_account(account):
            raise Refused('该账号已注册')
        uid = str(self.next_user_id)
        self.next_user_id += 1
        user = {'id': uid, 'username': req.get('username') or account, 'tele': req.get('tele', ''),
                'email': req.get('email', ''), 'password': req['password'], 'sex': req.get('sex', '1'),
                'level': '1', 'score': '0', 'sign_score': '0', 'salary_score': '0', 'code_score': '0',
                'msg_sys': '0', 'lang': '', 'img': '', 'birthday': '', 'reg_time': time.strftime('%Y-%m-%d %H:%M:%S')}
        self.users[uid] = user
        self.new_token(user)
        return self.public_user(user)

    def user_login(self, req, token):
        user = self.find_account(req.get('tele'))
        if user is None or user['password'] != req.get('password'):
            raise Refused('账号或密码错误')
        self.new_token(user)
        return self.public_user(user)

    def user_get(self, req, token):
        return self.public_user(self.user_of(token))

    def user_update(self, req, token):
        user = self.user_of(token)
        changes = req.get('user') or {}
        for key in ('username', 'sex', 'email', 'birthday', 'lang', 'abst', 'province', 'city', 'area',
                    'province_id', 'city_id', 'area_id', 'img'):
            if key in changes:
                user[key] = changes[key]
        return self.public_user(user)

    def index_index(self, req, token):
        ids = list(self.books)
        section = lambda text, kind, books: {'text': text, 'type': kind, 'list': self.book_list(books)}
        return {'ad_list': [{'name': self.books[b]['title'], 'img': self.books[b]['img'], 'app_type': 'book_id',
                             'content': b} for b in ids[:2]],
                'index_hots': section('热门推荐', 'hots', ids), 'index_int': section('重磅推荐', 'int', ids[1:]),
                'index_rec': section('新书上架', 'rec', ids[::-1]), 'index_sale': section('畅销好书', 'sale', ids[2:])}

    def index_channel(self, req, token):
        sex = req.get('sex', '1')
        ids = [b for b, book in self.books.items() if book['sex'] == sex]
        return {'news_list': {'text': '新书', 'type': 'news', 'list': self.book_list(ids)},
                'hots_list': {'text': '热门', 'type': 'hots', 'list': self.book_list(ids[::-1])},
                'book_cate': [{'id': c['id'], 'name': c['name'], 'img': '', 'remark': c['name']}
                              for c in CATEGORIES if c['sex'] == sex]}

    def index_poprec(self, req, token):
        items, info = self.page(self.book_list(list(self.books)), req)
        return {'list': items, 'pageInfo': info, 'count': str(len(self.books))}

    def book_favs_lists(self, req, token):
        user = self.user_of(token, required=False)
        ids = self.shelves.get((user['id'], req.get('type') or '1'), []) if user else []
        items, info = self.page(self.book_list(ids, user), req)
        return {'list': items, 'pageInfo': info, 'count': str(len(ids))}

    def user_sign_lists(self, req, token):
        user = self.user_of(token)
        today = time.localtime()
        days = (time.mktime((today.tm_year, today.tm_mon % 12 + 1, 1, 0, 0, 0, 0, 0, -1))
                - time.mktime((today.tm_year, today.tm_mon, 1, 0, 0, 0, 0, 0, -1))) // 86400
        month = time.strftime('%Y-%m', today)
        signed = user.setdefault('signed_days', set())
        return {'user_signs': str(len([d for d in signed if d.startswith(month)])),
                'list': [{'day': str(d), 'score': str(10 + d % 7), 'is_today': '1' if d == today.tm_mday else '0',
                          'is_sign': '1' if '%s-%02d' % (month, d) in signed else '0'} for d in range(1, int(days) + 1)]}

    ROUTES = {
        '/index/index': index_index,
        '/index/channel': index_channel,
        '/index/poprec': index_poprec,
        '/book/favs_lists': book_favs_lists,
        '/user_sign/lists': user_sign_lists,
        '/public/settings': public_settings,
        '/user/register': user_register,
        '/user/login': user_login,
        '/user/get': user_get,
        '/user/update': user_update,
    }

    def call(self, path, form):
        route = self.ROUTES.get(path[len('/api'):] if path.startswith('/api') else path)
        if route is None:
            return 404, None
        try:
            req = json.loads(form.get('data') or '{}')
        except ValueError:
            req = {}
        with self.lock:
            try:
                data = route(self, req, form.get('token'))
                return 200, {'status': 1, 'result': 'ok', 'data': data}
            except Refused as refused:
                return 200, {'status': 0, 'result': str(refused), 'data': {}}


BACKEND = Backend()


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        name = urllib.parse.urlparse(self.path).path
        bid = name[len('/img/'):-len('.png')] if name.startswith('/img/') and name.endswith('.png') else None
        if bid not in COLOURS:
            self.send_response(404)
            self.end_headers()
            return
        payload = png(COLOURS[bid])
        self.send_response(200)
        self.send_header('Content-Type', 'image/png')
        self.send_header('Content-Length', str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        form = dict(urllib.parse.parse_qsl(self.rfile.read(length).decode('utf-8')))
        code, body = BACKEND.call(urllib.parse.urlparse(self.path).path, form)
        payload = json.dumps(body, ensure_ascii=False).encode('utf-8') if body is not None else b''
        self.send_response(code)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def log_message(self, fmt, *args):
        sys.stderr.write('backend: ' + (fmt % args) + '\n')


def make_certificate():
    """A self-signed certificate for the API names, and a Java trust store that holds it."""
    os.makedirs(WORK, exist_ok=True)
    cert, key, store = (os.path.join(WORK, n) for n in ('cert.pem', 'key.pem', 'truststore.jks'))
    for path in (cert, key, store):
        if os.path.exists(path):
            os.remove(path)
    san = ','.join('DNS:' + h for h in HOSTS)
    subprocess.run(['openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '2',
                    '-subj', '/CN=' + HOSTS[0], '-addext', 'subjectAltName=' + san,
                    '-keyout', key, '-out', cert], check=True, capture_output=True)
    subprocess.run(['keytool', '-importcert', '-noprompt', '-alias', 'backend', '-file', cert,
                    '-keystore', store, '-storepass', 'changeit', '-storetype', 'JKS'],
                   check=True, capture_output=True)
    return cert, key


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--http-port', type=int, default=80)
    parser.add_argument('--https-port', type=int, default=443)
    args = parser.parse_args()
    cert, key = make_certificate()
    http = ThreadingHTTPServer(('127.0.0.1', args.http_port), Handler)
    https = ThreadingHTTPServer(('127.0.0.1', args.https_port), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    https.socket = context.wrap_socket(https.socket, server_side=True)
    threading.Thread(target=https.serve_forever, daemon=True).start()
    print('backend: listening on 127.0.0.1:%d (http) and :%d (https)' % (args.http_port, args.https_port), flush=True)
    http.serve_forever()


if __name__ == '__main__':
    main()
