// Stub server routes for part shop: shipping addresses and their district tree, coupons, order
// confirmation of the stored goods, booking and the (always unpaid) payment of orders.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Answers use the mall envelope of DietRoutes ({"retcode", "retdesc", "object" | "list"}), except
 * the address list, which is a bare {"list": [...]}. Tables: "goods" (seeded: id, name, price,
 * isOverSea), "addresses" (AddressEntity fields + userId), "coupons" (CouponEntity fields +
 * userId), "orders" (OrderEntity fields + userId, status "unpaid", the booked form). Nothing is
 * ever paid here: no payment service stands behind the stub, so every order stays "unpaid".
 */
final class MallRoutes implements StubRoutes {

    /** Orders of at least this amount ship free; others pay POSTAGE. */
    static final double FREE_POSTAGE_FROM = 99;
    static final double POSTAGE = 10;
    /** Cross-border goods pay this share of the goods amount as tax. */
    static final double TAX_RATE = 0.119;
    /** Seconds an unpaid order stays open. */
    static final long CLOSE_SECONDS = 30 * 60;

    /** Redeem codes and the coupons they give: name, amount, threshold. */
    static final Object[][] REDEEM_CODES = {{"WELCOME10", "新人券", 10.0, 50.0}, {"BIG50", "满300减50", 50.0, 300.0}};

    private StubServer server;

    @Override
    public void register(final StubServer s) {
        server = s;
        seedGoods();

        // --- addresses
        s.get("/address/list.json", x -> StubServer.map("list", addresses(x)));
        s.get("/address/getDistricts.json", x -> DietRoutes.list(districts()));
        s.post("/address/addOrModify.json", x -> {
            String consignee = trim(x.param("consignee"));
            String mobile = trim(x.param("mobile"));
            String[] area = trim(x.param("cityPicker")).split("\\s+");
            if (consignee.isEmpty()) {
                return DietRoutes.fail(400, "请填写收货人姓名！");
            }
            if (!mobile.matches("1\\d{10}")) {
                return DietRoutes.fail(400, "手机号格式错误！");
            }
            if (area.length < 3 || trim(x.param("address")).isEmpty()) {
                return DietRoutes.fail(400, "请填写完整地址！");
            }
            String uid = uid(x);
            String addressId = x.param("addressId");
            Map<String, Object> row = addressId == null ? null : s.store.table("addresses").get(addressId);
            if (addressId != null && (row == null || !uid.equals(row.get("userId")))) {
                return DietRoutes.fail(404, "地址不存在");
            }
            boolean isDefault = "1".equals(x.param("isDefault")) || addresses(x).isEmpty();
            if (isDefault) {
                for (Map<String, Object> other : addresses(x)) {
                    other.put("isDefault", 0);
                }
            }
            if (row == null) {
                String id = s.store.nextId();
                row = s.store.table("addresses").insert(StubServer.map("id", id, "addressId", Integer.parseInt(id), "userId", uid));
            }
            row.put("consignee", consignee);
            row.put("mobile", mobile);
            row.put("province", area[0]);
            row.put("city", area[1]);
            row.put("district", area[2]);
            row.put("address", trim(x.param("address")));
            row.put("isDefault", isDefault ? 1 : 0);
            row.put("idCardNo", trim(x.param("idCardNo")));
            return DietRoutes.ok(row.get("addressId"));
        });
        s.get("/address/remove.json", x -> {
            Map<String, Object> row = s.store.table("addresses").get(x.query("addressId"));
            if (row == null || !uid(x).equals(row.get("userId"))) {
                return DietRoutes.fail(-1, "地址不存在");
            }
            s.store.table("addresses").remove(x.query("addressId"));
            return DietRoutes.ok(null);
        });
        s.get("/address/chooseAddr.html", x -> DietRoutes.ok(null));

        // --- coupons
        s.get("/coupon/couponList.json", x -> DietRoutes.ok(StubServer.map("useList", coupons(x, true),
                "unuseList", coupons(x, false))));
        s.get("/coupon/unusableCoupon.json", x -> DietRoutes.ok(coupons(x, false)));
        s.get("/coupon/exchange.json", x -> {
            String code = trim(x.query("redeemCode")).toUpperCase();
            for (Object[] redeem : REDEEM_CODES) {
                if (redeem[0].equals(code)) {
                    for (Map<String, Object> coupon : coupons(x)) {
                        if (code.equals(coupon.get("redeemCode"))) {
                            return DietRoutes.fail(409, "兑换码已使用");
                        }
                    }
                    return DietRoutes.ok(newCoupon(x, (String) redeem[1], (Double) redeem[2], (Double) redeem[3], code));
                }
            }
            return DietRoutes.fail(404, "兑换码无效");
        });

        // --- orders
        s.post("/order/toOrderConfirmView.json", x -> {
            Map<String, Object> goods = s.store.table("goods").get(x.param("goodsId"));
            if (goods == null) {
                return DietRoutes.fail(404, "商品不存在");
            }
            int count = (int) Math.max(1, parse(x.param("count")));
            double amount = round(((Number) goods.get("price")).doubleValue() * count);
            boolean overSea = Integer.valueOf(1).equals(goods.get("isOverSea"));
            Map<String, Object> address = null;
            for (Map<String, Object> row : addresses(x)) {
                if (String.valueOf(row.get("addressId")).equals(x.param("address.addressId"))
                        || (address == null && Integer.valueOf(1).equals(row.get("isDefault")))) {
                    address = row;
                }
            }
            Map<String, Object> form = StubServer.map("goodsId", goods.get("id"), "count", count, "orderAmount", amount,
                    "postage", amount >= FREE_POSTAGE_FROM ? 0.0 : POSTAGE,
                    "taxation", overSea ? round(amount * TAX_RATE) : 0.0,
                    "address", address, "couponId", x.param("couponId"));
            s.store.table("confirms").insert(StubServer.map("id", uid(x), "orderForm", form));
            return DietRoutes.ok(StubServer.map("isOverSea", overSea ? 1 : 0, "orderForm", form));
        });
        s.post("/order/bookOrder.json", x -> {
            JsonNode form = StubServer.MAPPER.readTree(x.param("orderFormJson"));
            if (form == null || !form.isObject()) {
                return DietRoutes.fail(400, "订单信息有误");
            }
            JsonNode address = form.get("address");
            if (address == null || address.isNull() || s.store.table("addresses").get(address.path("addressId").asText()) == null) {
                return DietRoutes.fail(400, "请选择收货地址");
            }
            String payMethod = form.path("payMethod").asText("");
            if (!payMethod.equals("alipay_wap") && !payMethod.equals("weixin_app")) {
                return DietRoutes.fail(400, "请选择支付方式");
            }
            double total = form.path("orderAmount").asDouble() + form.path("postage").asDouble() + form.path("taxation").asDouble();
            String couponId = form.path("couponId").isTextual() ? form.path("couponId").asText() : null;
            if (couponId != null) {
                Map<String, Object> coupon = s.store.table("coupons").get(couponId);
                if (coupon == null || !uid(x).equals(coupon.get("userId"))
                        || !isUsable(coupon, form.path("orderAmount").asDouble())) {
                    return DietRoutes.fail(400, "优惠券不可用");
                }
                coupon.put("status", 2);
                total -= ((Number) coupon.get("couponAmount")).doubleValue();
            }
            String orderId = s.store.nextId();
            Map<String, Object> order = s.store.table("orders").insert(StubServer.map("id", orderId, "orderId", orderId,
                    "userId", uid(x), "status", "unpaid", "payMethod", payMethod, "payAmount", round(Math.max(0, total)),
                    "closeTime", CLOSE_SECONDS, "payUrl", payUrls(s, orderId).get(payMethod), "orderForm", form.toString()));
            return DietRoutes.ok(StubServer.map("orderId", order.get("orderId"), "payAmount", order.get("payAmount"),
                    "closeTime", order.get("closeTime"), "payUrl", order.get("payUrl")));
        });
        s.get("/pay/toPay.json", x -> {
            Map<String, Object> order = s.store.table("orders").get(x.query("orderId"));
            if (order == null || !uid(x).equals(order.get("userId"))) {
                return DietRoutes.fail(404, "订单不存在");
            }
            return DietRoutes.ok(StubServer.map("payAmount", order.get("payAmount"), "closeTime", order.get("closeTime"),
                    "payUrls", payUrls(s, String.valueOf(order.get("orderId")))));
        });
    }

    /** The pay links of an order: an Alipay H5 cashier link and a WeChat pay request. */
    static Map<String, Object> payUrls(StubServer s, String orderId) {
        // Unlike WeChat Pay, where the prepay id comes from its unified order call and sign is
        // computed over the request with the merchant key, this stub builds the prepay id from the
        // order id, puts fixed text in appId, partnerId and sign, and hands the request out as a
        // link to this server's /pay/weixin path.
        return StubServer.map(
                "alipay_wap", "https://mclient.alipay.com/home/exterfaceAssign.htm?out_trade_no=" + orderId + "&subject=order" + orderId,
                "weixin_app", s.url() + "/pay/weixin?appId=YOUR_WECHAT_APP_ID&partnerId=1900000109&prepayId=wx" + orderId
                        + "&nonceStr=n" + orderId + "&timeStamp=" + (System.currentTimeMillis() / 1000)
                        + "&package=Sign=WXPay&sign=stub&orderId=" + orderId);
    }

    // ------------------------------------------------------------------ helpers

    private static String uid(Exchange x) {
        return x.user() != null ? x.userId() : "guest";
    }

    private List<Map<String, Object>> addresses(Exchange x) {
        return server.store.table("addresses").where("userId", uid(x));
    }

    private List<Map<String, Object>> coupons(Exchange x) {
        List<Map<String, Object>> coupons = server.store.table("coupons").where("userId", uid(x));
        if (coupons.isEmpty() && server.store.table("coupon_seeded").get(uid(x)) == null) {
            server.store.table("coupon_seeded").insert(StubServer.map("id", uid(x)));
            newCoupon(x, "满100减20", 20.0, 100.0, null);
            newCoupon(x, "无门槛5元", 5.0, 0.0, null);
            coupons = server.store.table("coupons").where("userId", uid(x));
        }
        return coupons;
    }

    /** The user's coupons that the last confirmed order's amount can (or cannot) use. */
    private List<Object> coupons(Exchange x, boolean usable) {
        List<Object> result = new ArrayList<>();
        double amount = lastOrderAmount(x);
        for (Map<String, Object> coupon : coupons(x)) {
            if (isUsable(coupon, amount) == usable) {
                result.add(coupon);
            }
        }
        return result;
    }

    private Map<String, Object> newCoupon(Exchange x, String name, double amount, double threshold, String code) {
        Calendar expire = Calendar.getInstance();
        expire.add(Calendar.DATE, 30);
        String id = server.store.nextId();
        return server.store.table("coupons").insert(StubServer.map("id", id, "couponId", id, "userId", uid(x),
                "couponName", name, "couponAmount", amount, "threshold", threshold,
                "couponLimit", threshold > 0 ? "满" + (int) threshold + "元可用" : "无门槛", "redeemCode", code,
                "status", 1, "type", 1, "expireTime", DietRoutes.iso(expire.getTime())));
    }

    /** An unused coupon whose threshold the order amount reaches. */
    private static boolean isUsable(Map<String, Object> coupon, double orderAmount) {
        return Integer.valueOf(1).equals(coupon.get("status"))
                && ((Number) coupon.get("threshold")).doubleValue() <= orderAmount;
    }

    @SuppressWarnings("unchecked")
    private double lastOrderAmount(Exchange x) {
        Map<String, Object> confirm = server.store.table("confirms").get(uid(x));
        return confirm == null ? 0 : ((Number) ((Map<String, Object>) confirm.get("orderForm")).get("orderAmount")).doubleValue();
    }

    private void seedGoods() {
        StubStore.Table goods = server.store.table("goods");
        if (goods.size() == 0) {
            goods.insert(StubServer.map("id", "g1", "name", "蛋白粉", "price", 128.0, "isOverSea", 0));
            goods.insert(StubServer.map("id", "g2", "name", "瑜伽垫", "price", 59.0, "isOverSea", 0));
            goods.insert(StubServer.map("id", "g3", "name", "进口鱼油", "price", 199.0, "isOverSea", 1));
        }
    }

    private static List<Object> districts() {
        Object[][] tree = {
                {"浙江省", new Object[][]{{"杭州市", new String[]{"西湖区", "上城区", "滨江区"}}, {"宁波市", new String[]{"海曙区", "鄞州区"}}}},
                {"北京市", new Object[][]{{"北京市", new String[]{"东城区", "西城区", "朝阳区", "海淀区"}}}},
                {"广东省", new Object[][]{{"广州市", new String[]{"天河区", "越秀区"}}, {"深圳市", new String[]{"南山区", "福田区"}}}},
        };
        List<Object> provinces = new ArrayList<>();
        for (Object[] province : tree) {
            List<Object> cities = new ArrayList<>();
            for (Object[] city : (Object[][]) province[1]) {
                List<Object> districts = new ArrayList<>();
                for (String district : (String[]) city[1]) {
                    districts.add(StubServer.map("district", StubServer.map("districtName", district)));
                }
                cities.add(StubServer.map("district", StubServer.map("districtName", city[0]), "children", districts));
            }
            provinces.add(StubServer.map("district", StubServer.map("districtName", province[0]), "children", cities));
        }
        return provinces;
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    private static double parse(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
