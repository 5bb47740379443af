#!/usr/bin/env python3
"""Stand-in for the app's PHP backend (shop.example and publisher.example): an HTTP server on
127.0.0.1 that answers the app's posts to /app/*.php from seed.json beside it, keeping users,
carts and sample requests in memory. The app reaches it through the JVM's http.proxyHost and
http.proxyPort. Usage: backend.py [port]; prints "port N" once it listens, then a line for each
thing it would have sent or stored elsewhere (the SMS of a new password, a sample request)."""
import json
import os
import random
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"), encoding="utf-8") as f:
    seed = json.load(f)
users, products, pages = seed["users"], seed["products"], seed["pages"]
carts, requests = {}, []


def find(rows, key, value):
    return next((row for row in rows if row[key] == value), None)


def log(*words):
    print(*words, flush=True)


def logincheck(p):
    user = find(users, "cell", p.get("uscell"))
    if user is None:
        result = "notregister"
    elif user["password"] != p.get("uspassword"):
        result = "passwoordnot"
    elif not user["active"]:
        result = "offbyadmin"
    else:
        result = "oklogin"
    return {"loginjson": {"result": result, "usid": user["id"] if result == "oklogin" else "0"}}


def username(p):
    user = find(users, "id", p.get("usid"))
    if user is None:
        return {"getusname": {}}
    return {"getusname": {"usnamer": user["name"], "uscellr": user["cell"],
                          "cardc": str(len(carts.get(user["id"], [])))}}


def register(p):
    if find(users, "cell", p.get("uscell")):
        return {"regjson": {"result": "existuser"}}
    users.append({"id": str(len(users) + 1), "name": p.get("usname", ""), "cell": p.get("uscell"),
                  "password": p.get("uspassword", ""), "active": True})
    return {"regjson": {"result": "okregister"}}


def repass(p):
    user = find(users, "cell", p.get("uscell"))
    if user is None:
        return {"repassjson": {"result": "notregister"}}
    user["password"] = "%06d" % random.randrange(1000000)
    log("sms", user["cell"], user["password"])
    return {"repassjson": {"result": "oksend"}}


def nemone(p):
    requests.append(p)
    log("nemone", json.dumps(p, ensure_ascii=False))
    return {"regjson": {"result": str(len(requests))}}


def shop_rows(rows):
    return {"shopjson": [{k: row[k] for k in ("id", "pruname", "price")} for row in rows]}


def shop(p):
    return shop_rows([row for row in products if p.get("catid") in (None, row["cat"])])


def addcard(p):
    carts.setdefault(p.get("usid"), []).append(p.get("id"))
    return {"regjson": {"result": "okadd"}}


def card(p):
    return shop_rows([find(products, "id", id) for id in carts.get(p.get("usid"), [])])


def page(p):
    row = find(pages, "id", p.get("id"))
    return {"pagejson": {"title": row["title"], "text": row["text"]} if row else {}}


ANSWERS = {
    "logincheck": logincheck, "username": username, "register": register, "repass": repass,
    "nemone": nemone, "shop": shop, "addcard": addcard, "card": card, "page": page,
    "listcatparent": lambda p: {"catjson": seed["categories"]},
    "lists": lambda p: {"listjson": [{"id": row["id"], "title": row["title"]} for row in pages if row.get("news")]},
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        path = urlsplit(self.path).path
        answer = ANSWERS.get(path[len("/app/"):-len(".php")]) if path.startswith("/app/") and path.endswith(".php") else None
        if answer is None:
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        out = json.dumps(answer({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}),
                         ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
log("port", server.server_port)
server.serve_forever()
