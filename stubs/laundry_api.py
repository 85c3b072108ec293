#!/usr/bin/env python3
"""Stand-in for the laundry's web API (the PHP server that the app talks to), for runs on this machine.

It serves what LaundryApiService calls, under /api/: create_order.php, get_orders.php and
update_order.php. Orders live in memory. Start: python3 stubs/laundry_api.py PORT
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

orders = []


class LaundryApi(BaseHTTPRequestHandler):
    def answer(self, body, code=200):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if self.path.split("?")[0] == "/api/get_orders.php":
            self.answer(orders)
        else:
            self.answer({"status": "error", "message": "Tidak ditemukan"}, 404)

    def do_POST(self):
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        except ValueError:
            body = {}
        path = self.path.split("?")[0]
        if path == "/api/create_order.php":
            missing = [key for key in ("name", "service", "whatsapp") if not str(body.get(key) or "").strip()]
            if missing:
                return self.answer({"status": "error", "message": "Data belum lengkap: " + ", ".join(missing)})
            # The request carries no price: the laundry weighs and prices the order later.
            order = {"id": len(orders) + 1, "customer_name": body["name"], "service_type": body["service"],
                     "status": "PENDING", "total_price": 0, "whatsapp_number": body["whatsapp"]}
            orders.append(order)
            self.answer({"status": "success", "id": order["id"], "message": "Pesanan berhasil dibuat"})
        elif path == "/api/update_order.php":
            order = next((o for o in orders if str(o["id"]) == str(body.get("order_id"))), None)
            if order is None or not body.get("status"):
                return self.answer({"status": "error", "message": "Pesanan tidak ditemukan"})
            order["status"] = body["status"]
            self.answer({"status": "success", "id": order["id"], "message": "Status diperbarui"})
        else:
            self.answer({"status": "error", "message": "Tidak ditemukan"}, 404)


if __name__ == "__main__":
    ThreadingHTTPServer(("localhost", int(sys.argv[1])), LaundryApi).serve_forever()
