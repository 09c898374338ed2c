#!/usr/bin/env python3
"""Stand-in for the reader app's backend API (the real server can't be had here).

Serves the JSON API that com.quanenor.api.ApiClient calls, on 127.0.0.1 port 80 (http) and 443
(https), for the API host names in stubs/hosts. Each call is a form POST with the fields token,
platform, bundle, version and data (the request as JSON text); each answer is
{"status": 1, "result": "...", "data": {...}}, or status 0 with a message in result.
State lives in memory for as long as the process runs: accounts with MD5 passwords and tokens,
a few books in categories with their chapters, and each user's shelf (favourites type "1") and
favourites (type "3"). Book covers are served as small solid-colour PNG images under /img/, and
the sign-in rules and about pages under /data/h5/ as plain HTML.

At start it makes a self-signed certificate for the host names and a Java trust store holding it
(in stubs/work/, never committed), which the test JVM is given as javax.net.ssl.trustStore.

    python3 stubs/backend.py [--http-port 80] [--https-port 443]
"""
import argparse
import calendar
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

# A chapter's is_free is "1" when it must be paid for (the app reads it so), "0" when it is free.
# id, title, author, category id, sex ("1" boy, "0" girl), finished, chapters, free chapters, words
BOOKS = [
    ('1', '城市之光', '林一', '1', '1', '0', 6, 3, 350000),
    ('2', '星河剑主', '叶白', '2', '1', '1', 5, 2, 1200000),
    ('3', '南风知我意', '苏念', '3', '0', '1', 6, 3, 280000),
    ('4', '长安月下', '沈微', '4', '0', '0', 4, 2, 650000),
]

# coin packages for sale: id, Play product id (keyid), price, coins, os ("2" Android)
COIN_ITEMS = [('1', 'coins_100', '0.99', '100', '2'), ('2', 'coins_600', '4.99', '600', '2'),
              ('3', 'coins_ios_100', '0.99', '100', '1')]

# redeem codes and their coins; each can be redeemed once
CODES = {'READ2026': 100, 'WELCOME50': 50}

# weekly salaries: id, title, coins; one is earned by signing in this week, the other by reading
SALARIES = [('1', '本周签到', 20), ('2', '本周阅读', 30)]

# words filter of /book/lists, in units of 10 000 words: (lowest, highest)
WORDS = {'30-': (0, 30), '30-50': (30, 50), '50-100': (50, 100), '100+': (100, 10 ** 6)}

COLOURS = {'1': (0x42, 0xA5, 0xF5), '2': (0x66, 0xBB, 0x6A), '3': (0xF0, 0x62, 0x92), '4': (0xFF, 0xA7, 0x26)}


def png(rgb, width=60, height=80):
    """A solid-colour PNG image, for a book cover or an avatar."""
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
        self.signed = {}   # user id -> the days (yyyy-mm-dd) the user signed in on
        self.bought = {}   # user id -> the ids of the chapters the user has paid for
        self.auto_pay = {}  # (user id, book id) -> "1" when the user buys its chapters as they come
        self.reads = {}    # user id -> [(book id, chapter id, time)], newest first
        self.logs = {}     # user id -> coin records (the fields of CoinTable), newest first
        self.messages = {}  # user id -> messages (the fields of MessageTable), newest first
        self.feedback = []  # (user id, content) as the users sent it
        self.used_codes = set()
        self.collected = {}  # user id -> ids of the salaries collected
        self.orders = {}     # order id (iap_result) -> [user id, coin package id, paid]
        self.comments = []  # comment records (the fields of Book_commentTable, with book_id)
        self.next_comment_id = 1
        for bid, title, author, cate, sex, end, count, free, words in BOOKS:
            self.books[bid] = {'id': bid, 'title': title, 'author': author, 'cate_id': cate, 'sex': sex,
                               'is_end': end, 'img': '%s/img/%s.png' % (API_ROOT, bid),
                               'abst': '%s，%s著。' % (title, author), 'words': str(words),
                               'tags': CATEGORIES[int(cate) - 1]['name'], 'hits': str(1000 * int(bid)),
                               'book_chapter': str(count), 'item_start': str(free + 1),
                               'update_time': '2026-12-0%s' % bid, 'add_time': '2026-0%s-01' % bid}
            for n in range(2):
                self.add_comment(bid, '读者%s%d' % (bid, n + 1), '《%s》写得真好，第%d次推荐。' % (title, n + 1))
            for n in range(1, count + 1):
                iid = '%s%02d' % (bid, n)
                self.items[iid] = {'id': iid, 'book_id': bid, 'chapter': str(n), 'max_chapter': str(count),
                                   'title': '第%d章' % n, 'is_free': '0' if n <= free else '1', 'item_coin': '10',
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

    def add_comment(self, bid, uname, info):
        self.comments.insert(0, {'id': str(self.next_comment_id), 'book_id': bid, 'uname': uname, 'uimg': '',
                                 'info': info, 'digg': '0', 'add_time_text': time.strftime('%m-%d %H:%M')})
        self.next_comment_id += 1

    def book_comments(self, bid):
        return [c for c in self.comments if c['book_id'] == bid]

    @staticmethod
    def categories(sex):
        return [{'id': c['id'], 'name': c['name'], 'img': '', 'remark': c['name']} for c in CATEGORIES if c['sex'] == sex]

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
        """The app's switches; stubs/work/settings.json, when there, sets them (its keys win)."""
        settings = {'app_outer_website_on': '0', 'is_china': '0', 'is_android_review': '0', 'is_ios_review': '0'}
        path = os.path.join(WORK, 'settings.json')
        if os.path.exists(path):
            with open(path) as f:
                settings.update(json.load(f))
        return settings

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
        self.messages[uid] = [{'title': '欢迎注册', 'info': '欢迎来到趣阅读，祝您阅读愉快。',
                               'add_time': time.strftime('%Y-%m-%d %H:%M:%S')}]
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

    def user_reset_password(self, req, token):
        if not req.get('newpassword'):
            raise Refused('新密码不能为空')
        if req.get('type') == '2':
            user = self.user_of(token)
            if user['password'] != req.get('oldpassword'):
                raise Refused('旧密码错误')
        else:
            user = self.find_account(req.get('tele'))
            if user is None:
                raise Refused('账号不存在')
        user['password'] = req['newpassword']
        return {}

    def user_avatar(self, req, token):
        user = self.user_of(token)
        if not req.get('file'):
            raise Refused('请选择头像')
        user['img'] = '%s/img/avatar%s.png' % (API_ROOT, user['id'])
        return self.public_user(user)

    def user_bind_callback(self, req, token):
        """Signs in through another service's account (keyid), making the account on first use."""
        key = (req.get('type') or '') + ':' + (req.get('keyid') or '')
        for user in self.users.values():
            if user.get('bind') == key:
                self.new_token(user)
                return self.public_user(user)
        user = self.user_register({'username': req.get('username') or key, 'password': secrets.token_hex(8)}, None)
        self.users[user['id']]['bind'] = key
        return self.public_user(self.users[user['id']])

    def feedback_add(self, req, token):
        user = self.user_of(token)
        if not (req.get('content') or '').strip():
            raise Refused('反馈内容不能为空')
        self.feedback.append((user['id'], req['content'].strip()))
        return {}

    def message_lists(self, req, token):
        items, info = self.page(self.messages.get(self.user_of(token)['id'], []), req)
        return {'list': items, 'pageInfo': info}

    def index_index(self, req, token):
        ids = list(self.books)
        section = lambda text, kind, books: {'text': text, 'type': kind, 'list': self.book_list(books)}
        ads = [('book_id', self.books['1']['title'], '1'), ('cate_id', CATEGORIES[2]['name'], CATEGORIES[2]['id']),
               ('keywords', '星河', '星河'), ('html', '活动', 'http://www.reader.example/book/index.html'),
               ('sign', '每日签到', ''), ('salay', '周薪', ''), ('pays', '充值', '')]
        return {'ad_list': [{'app_type': kind, 'name': name, 'content': content, 'img': self.books[str(n % 4 + 1)]['img']}
                            for n, (kind, name, content) in enumerate(ads)],
                'index_hots': section('热门推荐', 'hots', ids), 'index_int': section('重磅推荐', 'int', ids[1:]),
                'index_rec': section('新书上架', 'rec', ids[::-1]), 'index_sale': section('畅销好书', 'sale', ids[2:])}

    def index_channel(self, req, token):
        sex = req.get('sex', '1')
        ids = [b for b, book in self.books.items() if book['sex'] == sex]
        return {'news_list': {'text': '新书', 'type': 'news', 'list': self.book_list(ids)},
                'hots_list': {'text': '热门', 'type': 'hots', 'list': self.book_list(ids[::-1])},
                'book_cate': self.categories(sex)}

    def index_poprec(self, req, token):
        items, info = self.page(self.book_list(list(self.books)), req)
        return {'list': items, 'pageInfo': info, 'count': str(len(self.books))}

    def index_more_list(self, req, token):
        return self.index_poprec(req, token)

    def book_lists(self, req, token):
        books = list(self.books.values())
        if req.get('cate_id'):
            books = [b for b in books if b['cate_id'] == req['cate_id']]
        if req.get('keyword'):
            books = [b for b in books if req['keyword'] in b['title'] or req['keyword'] in b['author']]
        if req.get('is_end'):
            books = [b for b in books if b['is_end'] == req['is_end']]
        if req.get('is_free'):
            # "1" keeps the books that have paid chapters, "0" those that have none
            books = [b for b in books if (int(b['item_start']) <= int(b['book_chapter'])) == (req['is_free'] == '1')]
        if req.get('words') in WORDS:
            low, high = WORDS[req['words']]
            books = [b for b in books if low * 10000 <= int(b['words']) < high * 10000]
        if req.get('order') in ('hits', 'update_time', 'add_time'):
            books.sort(key=lambda b: int(b['hits']) if req['order'] == 'hits' else b[req['order']], reverse=True)
        items, info = self.page(self.book_list([b['id'] for b in books], self.user_of(token, False)), req)
        return {'list': items, 'pageInfo': info, 'count': str(len(books))}

    def book_cate_list(self, req, token):
        return {'text_array': [{'name': '人气榜', 'type': 'hots', 'img': ''}, {'name': '完结', 'type': 'end', 'img': ''}],
                'nan_list': self.categories('1'), 'nv_list': self.categories('0')}

    def book_rank_list(self, req, token):
        books = list(self.books.values())
        if req.get('type') == 'end':
            books = [b for b in books if b['is_end'] == '1']
        books.sort(key=lambda b: int(b['hits']), reverse=True)
        items, info = self.page(self.book_list([b['id'] for b in books]), req)
        return {'list': items, 'pageInfo': info}

    def book_detail(self, req, token):
        bid = req.get('id')
        if bid not in self.books:
            raise Refused('书籍不存在')
        user = self.user_of(token, False)
        comments = self.book_comments(bid)
        return {'info': self.book(bid, user), 'like_list': self.book_list([b for b in self.books if b != bid]),
                'comment_list': comments[:3], 'comment_count': str(len(comments)),
                'book_item': [self.items['%s%02d' % (bid, n)] for n in (1, 2, 3)]}

    def book_favs(self, req, token):
        user = self.user_of(token)
        bid = req.get('book_id')
        if bid not in self.books:
            raise Refused('书籍不存在')
        shelf = self.shelves.setdefault((user['id'], req.get('type') or '1'), [])
        if bid in shelf:
            shelf.remove(bid)
            return {}, '取消成功'
        shelf.insert(0, bid)
        return {}, '收藏成功'

    def book_batch_delete_favs(self, req, token):
        user = self.user_of(token)
        ids = (req.get('ids') or '').split(',')
        shelf = self.shelves.setdefault((user['id'], '1'), [])
        shelf[:] = [b for b in shelf if b not in ids]
        return {}

    def book_comment_list(self, req, token):
        items, info = self.page(self.book_comments(req.get('book_id')), req)
        return {'list': items, 'pageInfo': info}

    def book_comment_add(self, req, token):
        user = self.user_of(token)
        if req.get('book_id') not in self.books or not (req.get('info') or '').strip():
            raise Refused('评论内容不能为空')
        self.add_comment(req['book_id'], user['username'], req['info'].strip())
        return {}

    def book_comment_digg(self, req, token):
        for comment in self.comments:
            if comment['id'] == req.get('id'):
                comment['digg'] = str(int(comment['digg']) + 1)
                return {'data': comment['digg']}
        raise Refused('评论不存在')

    def book_item_list(self, req, token):
        bid = req.get('id')
        if bid not in self.books:
            raise Refused('书籍不存在')
        book = self.books[bid]
        chapters = [self.items[i] for i in sorted(i for i in self.items if self.items[i]['book_id'] == bid)]
        if (req.get('pageParams') or {}).get('order') == 'desc':
            chapters.reverse()
        items, info = self.page([{k: v for k, v in c.items() if k != 'info'} for c in chapters], req)
        user = self.user_of(token, False)
        return {'list': items, 'pageInfo': info, 'count': str(len(chapters)), 'item_start': book['item_start'],
                'last_chapter': book['book_chapter'], 'item_coin': '10', 'user_score': user['score'] if user else '0'}

    def book_item_info(self, req, token):
        item = self.items.get(req.get('id'))
        if item is None:
            raise Refused('章节不存在')
        user = self.user_of(token, False)
        bid = item['book_id']
        info = dict(item)
        paid = user is not None and item['id'] in self.bought.get(user['id'], set())
        info.update({'is_pay': '1' if paid else '', 'is_favs': '0', 'is_favs3': '0', 'is_auto_pay': '0',
                     'user_coin': user['score'] if user else '0'})
        if user is not None:
            info['is_favs'] = '1' if bid in self.shelves.get((user['id'], '1'), []) else '0'
            info['is_favs3'] = '1' if bid in self.shelves.get((user['id'], '3'), []) else '0'
            info['is_auto_pay'] = self.auto_pay.get((user['id'], bid), '0')
            reads = self.reads.setdefault(user['id'], [])
            reads[:] = [(bid, item['id'], time.strftime('%Y-%m-%d %H:%M'))] + [r for r in reads if r[0] != bid]
        return {'info': info, 'comment_count': str(len(self.book_comments(bid)))}

    def book_pay_item(self, req, token):
        user = self.user_of(token)
        item = self.items.get(req.get('id'))
        if item is None:
            raise Refused('章节不存在')
        bought = self.bought.setdefault(user['id'], set())
        if item['id'] not in bought and item['is_free'] == '1':
            if int(user['score']) < int(item['item_coin']):
                raise Refused('书币不足，请充值')
            user['score'] = str(int(user['score']) - int(item['item_coin']))
            bought.add(item['id'])
            self.coin_log(user, '3', '-' + item['item_coin'], self.books[item['book_id']]['title'], item['title'])
        return {}

    def book_book_user_add(self, req, token):
        user = self.user_of(token)
        if req.get('book_id') not in self.books:
            raise Refused('书籍不存在')
        self.auto_pay[(user['id'], req['book_id'])] = '1' if req.get('is_pay') == '1' else '0'
        return {}

    def book_read_list(self, req, token):
        user = self.user_of(token)
        books = []
        for bid, iid, when in self.reads.get(user['id'], []):
            book = self.book(bid, user)
            book.update({'view_book_item_id': iid, 'last_time': when})
            books.append(book)
        items, info = self.page(books, req)
        return {'list': items, 'pageInfo': info}

    def book_clear_read_list(self, req, token):
        self.reads[self.user_of(token)['id']] = []
        return {}

    def coin_log(self, user, kind, coin, book_title='', item_title=''):
        """Keeps a record of the user's coins: kind 1 recharge, 2 reward, 3 spending. The wallet shows
        money after its own sign, so it holds the amount without one."""
        self.logs.setdefault(user['id'], []).insert(0, {
            'type': kind, 'coin': coin, 'money': coin.lstrip('+-'), 'title': {'1': '充值', '2': '奖励', '3': '消费'}[kind],
            'gift': '', 'book_title': book_title, 'item_title': item_title,
            'add_time': time.strftime('%Y-%m-%d %H:%M:%S')})

    def book_favs_lists(self, req, token):
        user = self.user_of(token, required=False)
        ids = self.shelves.get((user['id'], req.get('type') or '1'), []) if user else []
        items, info = self.page(self.book_list(ids, user), req)
        return {'list': items, 'pageInfo': info, 'count': str(len(ids))}

    def user_sign_lists(self, req, token):
        user = self.user_of(token)
        today = time.localtime()
        days = calendar.monthrange(today.tm_year, today.tm_mon)[1]
        month = time.strftime('%Y-%m', today)
        signed = self.signed.setdefault(user['id'], set())
        return {'user_signs': str(len([d for d in signed if d.startswith(month)])),
                'list': [{'day': '%s-%02d' % (month, d), 'score': str(10 + d % 7), 'is_today': '1' if d == today.tm_mday else '0',
                          'is_sign': '1' if '%s-%02d' % (month, d) in signed else '0'} for d in range(1, int(days) + 1)]}

    def user_sign_add(self, req, token):
        user = self.user_of(token)
        today = time.strftime('%Y-%m-%d')
        signed = self.signed.setdefault(user['id'], set())
        if today in signed:
            raise Refused('今天已经签到过了')
        signed.add(today)
        coins = 10 + time.localtime().tm_mday % 7
        user['score'] = str(int(user['score']) + coins)
        user['sign_score'] = str(int(user['sign_score']) + coins)
        self.coin_log(user, '2', '+%d' % coins)
        return {}

    def salary_state(self, user, sid):
        """is_collect as the app reads it: "2" collected, "1" earned this week, "0" not yet."""
        if sid in self.collected.get(user['id'], set()):
            return '2'
        monday = time.strftime('%Y-%m-%d', time.localtime(time.time() - time.localtime().tm_wday * 86400))
        if sid == '1':
            earned = any(day >= monday for day in self.signed.get(user['id'], set()))
        else:
            earned = any(when[:10] >= monday for _, _, when in self.reads.get(user['id'], []))
        return '1' if earned else '0'

    def user_salary_lists(self, req, token):
        user = self.user_of(token)
        salaries = [{'id': sid, 'title': title, 'abst': '领取%d书币' % coins, 'is_collect': self.salary_state(user, sid)}
                    for sid, title, coins in SALARIES]
        items, info = self.page(salaries, req)
        return {'list': items, 'pageInfo': info}

    def user_salary_logs_add(self, req, token):
        user = self.user_of(token)
        salary = [s for s in SALARIES if s[0] == req.get('salary_id')]
        if not salary:
            raise Refused('周薪不存在')
        state = self.salary_state(user, salary[0][0])
        if state != '1':
            raise Refused('本周薪已领取' if state == '2' else '本周尚未达成')
        self.collected.setdefault(user['id'], set()).add(salary[0][0])
        user['score'] = str(int(user['score']) + salary[0][2])
        user['salary_score'] = str(int(user['salary_score']) + salary[0][2])
        self.coin_log(user, '2', '+%d' % salary[0][2])
        return {}

    def book_code_convert(self, req, token):
        user = self.user_of(token)
        code = (req.get('code') or '').strip()
        if code not in CODES:
            raise Refused('兑换码无效')
        if code in self.used_codes:
            raise Refused('兑换码已被使用')
        self.used_codes.add(code)
        user['score'] = str(int(user['score']) + CODES[code])
        user['code_score'] = str(int(user['code_score']) + CODES[code])
        self.coin_log(user, '2', '+%d' % CODES[code])
        return {}

    def user_recharge_list(self, req, token):
        user = self.user_of(token)
        items, info = self.page(self.logs.get(user['id'], []), req)
        return {'list': items, 'pageInfo': info, 'user_score': user['score']}

    def user_coin_logs(self, req, token):
        user = self.user_of(token)
        items, info = self.page([l for l in self.logs.get(user['id'], []) if l['type'] == '3'], req)
        return {'list': items, 'pageInfo': info, 'user_score': user['score']}

    def user_coin_item(self, req, token):
        return {'point': '', 'pays_list': [],
                'coin_item_list': [{'id': i, 'keyid': k, 'money': m, 'coin': c, 'os': os_, 'title': c + '书币', 'rate': ''}
                                   for i, k, m, c, os_ in COIN_ITEMS]}

    def coin_pay(self, req, token):
        user = self.user_of(token)
        if req.get('id') not in [i[0] for i in COIN_ITEMS]:
            raise Refused('充值套餐不存在')
        order = 'order%d' % (len(self.orders) + 1)
        self.orders[order] = [user['id'], req['id'], False]
        return {'iap_result': order, 'pays': req.get('pays', '')}

    def coin_handle_in_app_pay_notify(self, req, token):
        """Credits an order once the purchase reported for it is of the order's product. (Google's
        signature over the purchase can't be checked here: no Play key is at hand.)"""
        user = self.user_of(token)
        order = self.orders.get(req.get('iap_result'))
        if order is None or order[0] != user['id'] or order[2]:
            raise Refused('订单无效')
        try:
            purchase = json.loads(req.get('iap_data') or '')
        except ValueError:
            raise Refused('支付数据无效')
        item = [i for i in COIN_ITEMS if i[0] == order[1]][0]
        if purchase.get('productId') != item[1] or purchase.get('developerPayload') != req['iap_result']:
            raise Refused('支付数据无效')
        order[2] = True
        user['score'] = str(int(user['score']) + int(item[3]))
        self.coin_log(user, '1', '+' + item[3])
        self.logs[user['id']][0]['money'] = item[2]
        return {}

    ROUTES = {
        '/user_salary/lists': user_salary_lists,
        '/user_salary_logs/add': user_salary_logs_add,
        '/book/book_code_convert': book_code_convert,
        '/user/recharge_list': user_recharge_list,
        '/user/coin_logs': user_coin_logs,
        '/user/coin_item': user_coin_item,
        '/coin/pay': coin_pay,
        '/coin/handleInAppPayNotify': coin_handle_in_app_pay_notify,
        '/user_sign/add': user_sign_add,
        '/index/index': index_index,
        '/index/channel': index_channel,
        '/index/poprec': index_poprec,
        '/index/more_list': index_more_list,
        '/book/lists': book_lists,
        '/book/rank_list': book_rank_list,
        '/book/cate_list': book_cate_list,
        '/book/detail': book_detail,
        '/book/favs': book_favs,
        '/book/batch_delete_favs': book_batch_delete_favs,
        '/book/book_comment_list': book_comment_list,
        '/book/book_comment_add': book_comment_add,
        '/book/book_comment_digg': book_comment_digg,
        '/book/item_list': book_item_list,
        '/book/item_info': book_item_info,
        '/book/pay_item': book_pay_item,
        '/book/book_user_add': book_book_user_add,
        '/book/read_list': book_read_list,
        '/book/clear_read_list': book_clear_read_list,
        '/book/favs_lists': book_favs_lists,
        '/user_sign/lists': user_sign_lists,
        '/public/settings': public_settings,
        '/user/register': user_register,
        '/user/login': user_login,
        '/user/get': user_get,
        '/user/update': user_update,
        '/user/resetPassword': user_reset_password,
        '/user/avatar': user_avatar,
        '/user_bind/callbacknew': user_bind_callback,
        '/feedback/add': feedback_add,
        '/message/lists': message_lists,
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
                data, message = data if isinstance(data, tuple) else (data, 'ok')
                return 200, {'status': 1, 'result': message, 'data': data}
            except Refused as refused:
                return 200, {'status': 0, 'result': str(refused), 'data': {}}


BACKEND = Backend()


# the web pages that the app opens on the API hosts: title and paragraphs
PAGES = {
    '/data/h5/sign_reader.php': ('签到规则', ['每天可签到一次，每次得 10 到 16 书币，多少随当天日期而定。',
                                         '本周签到过，即可在周薪页领取本周签到周薪；本周读过书，即可领取本周阅读周薪。']),
    '/data/h5/about.php': ('关于我们', ['一款小说阅读应用：书架、书城、分类与排行、阅读器和书币账户。',
                                    '此页由测试用的后端替身提供。']),
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        # a path that starts with two slashes counts as one, as on common web servers
        name = '/' + self.path.split('?')[0].lstrip('/')
        if name in PAGES:
            title, lines = PAGES[name]
            page = '<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1>%s</body></html>' % (
                title, title, ''.join('<p>%s</p>' % line for line in lines))
            return self.send(200, 'text/html; charset=utf-8', page.encode('utf-8'))
        bid = name[len('/img/'):-len('.png')] if name.startswith('/img/') and name.endswith('.png') else None
        colour = COLOURS.get(bid)
        if colour is None and bid is not None and bid.startswith('avatar') and bid[len('avatar'):] in BACKEND.users:
            colour = (0x90, 0xA4, 0xAE)  # an avatar that a user has sent
        if colour is None:
            return self.send(404, 'text/plain', b'')
        self.send(200, 'image/png', png(colour))

    def send(self, code, kind, payload):
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        form = dict(urllib.parse.parse_qsl(self.rfile.read(length).decode('utf-8')))
        code, body = BACKEND.call(urllib.parse.urlparse(self.path).path, form)
        payload = json.dumps(body, ensure_ascii=False).encode('utf-8') if body is not None else b''
        self.send(code, 'application/json; charset=utf-8', payload)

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
