#!/usr/bin/env python3
"""Stand-in for the reader app's backend API (the real server can't be had here).

Serves the JSON API that com.quanenor.api.ApiClient calls, on 127.0.0.1 port 80 (http) and 443
(https), for the API host names in stubs/hosts. Each call is a form POST with the fields token,
platform, bundle, version and data (the request as JSON text); each answer is
{"status": 1, "result": "...", "data": {...}}, or status 0 with a message in result.
State lives in memory for as long as the process runs: accounts with MD5 passwords and tokens.

At start it makes a self-signed certificate for the host names and a Java trust store holding it
(in stubs/work/, never committed), which the test JVM is given as javax.net.ssl.trustStore.

    python3 stubs/backend.py [--http-port 80] [--https-port 443]
"""
import argparse
import json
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


class Refused(Exception):
    """A call that the backend turns down: answered with status 0 and this message."""


class Backend:
    def __init__(self):
        self.lock = threading.Lock()
        self.users = {}   # id -> user record (the fields of UserTable)
        self.tokens = {}  # token -> user id
        self.next_user_id = 10001

    # -- helpers -------------------------------------------------------------------------------

    def user_of(self, token, required=True):
        uid = self.tokens.get(token or '')
        if uid is None:
            if required:
                raise Refused('请先登录')
            return None
        return self.users[uid]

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

    ROUTES = {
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
