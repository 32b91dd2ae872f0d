// Part of the stand-in for the lottery platform server: accounts (captcha, register, login,
// password retrieval and change), the customer service page and the config values.
package lottery.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the platform server stand-in: the paths of the login, register and find-password screens.
 * A visitor cookie keeps what belongs to a client before it logs in: the captcha it was shown
 * (image for login, a page for register type 1 and retrieval type 3) and a password retrieval.
 */
class LoginRoutes {

    /** The code of an ordinary refusal; the app shows its errmsg. */
    static final int REFUSED = 10001;
    /** Login asks for the user's real name before it lets the user in. */
    static final int REAL_NAME_REQUIRED = 14900;
    static final String VISITOR_COOKIE = "visitor";

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Digits 0-9 drawn 3 pixels wide and 5 high, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
            "111101111101111", "111101111001111"};

    static void register(PlatformServer server) {
        ServerState state = server.state;
        state.config.put("kefu_url", server.baseUrl() + "kefu/chat");
        state.articles.put("agreement", new String[] {"彩票服务协议", "注册即表示您已年满18周岁，并同意遵守本平台的购彩规则。"});
        state.securityQuestions.put("1", "您母亲的姓名是？");
        state.securityQuestions.put("2", "您出生的城市是？");
        state.securityQuestions.put("3", "您小学的校名是？");

        server.handle("member/user/captcha", exchange -> {
            String text = newCaptcha();
            state.captchas.put(visitor(exchange) + "/login", text);
            return new PlatformServer.Raw("image/png", png(text));
        });
        server.handle("captcha/captcha/show", exchange -> captchaPage(state, exchange));
        server.handle("captcha/captcha/check", exchange -> new JSONObject().put("status",
                state.solvedCaptchas.contains(visitor(exchange) + "/" + exchange.param("type")) ? 1 : 0));

        server.handle("member/user/register", exchange -> {
            if (!state.solvedCaptchas.remove(visitor(exchange) + "/1")) {
                throw refused("请先通过图片验证");
            }
            String name = exchange.param("username");
            if (name == null || !name.matches("[A-Za-z0-9]{4,16}")) {
                throw refused("用户名须为4-16位字母或数字");
            }
            if (state.users.containsKey(name)) {
                throw refused("该用户名已被注册");
            }
            String password = exchange.param("password");
            checkNewPassword(password, exchange.param("confirm_password"));
            ServerState.User parent = null;
            String invite = exchange.param("invite");
            if (invite != null && (parent = state.inviteCodes.get(invite)) == null) {
                throw refused("邀请码无效");
            }
            ServerState.User user = state.addUser(name, password, "0");
            user.parent = parent;
            // The code gives the new user its type and rebate, as the agent made it.
            for (ServerState.InviteCode code : state.inviteCodeList) {
                if (code.code.equals(invite) && code.userType > 0) {
                    user.type = code.userType;
                    user.rebate = code.rebate;
                }
            }
            return userInfo(user, exchange.startSession(user));
        });

        server.handle("member/user/login", exchange -> {
            String text = state.captchas.remove(visitor(exchange) + "/login");
            if (text == null || !text.equalsIgnoreCase(String.valueOf(exchange.param("captcha")).trim())) {
                throw refused("验证码错误");
            }
            ServerState.User user = state.users.get(String.valueOf(exchange.param("username")));
            if (user == null || !user.password.equals(exchange.param("password"))) {
                throw refused("用户名或密码错误");
            }
            if (user.realNameRequired) {
                String realName = exchange.param("realname");
                if (realName == null || realName.isEmpty()) {
                    throw new PlatformServer.ApiError(REAL_NAME_REQUIRED, "为了您的账户安全，请输入真实姓名");
                }
                if (!realName.equals(user.realName)) {
                    throw refused("真实姓名不正确");
                }
            }
            return userInfo(user, exchange.startSession(user));
        });

        server.handle("member/user/tryregister", exchange -> {
            ServerState.User user = state.addUser("guest" + (100000 + RANDOM.nextInt(900000)), newCaptcha() + newCaptcha(), "2000");
            user.type = 3;
            return userInfo(user, exchange.startSession(user));
        });

        server.handle("member/retrieve/verify-username", exchange -> {
            String visitor = visitor(exchange);
            if (!state.solvedCaptchas.remove(visitor + "/3")) {
                throw refused("请先通过图片验证");
            }
            ServerState.User user = state.users.get(String.valueOf(exchange.param("username")));
            if (user == null) {
                throw refused("用户名不存在");
            }
            if (user.securityAnswers.size() < 2) {
                throw refused("该账号未设置密保问题，请联系在线客服");
            }
            state.answeredRetrievals.remove(visitor);
            state.retrievals.put(visitor, user);
            return null;
        });
        server.handle("member/retrieve/encrypt-question", exchange -> {
            JSONArray questions = new JSONArray();
            for (String id : retrieval(state, exchange).securityAnswers.keySet()) {
                questions.put(new JSONObject().put("id", id).put("question", state.securityQuestions.get(id)));
            }
            return questions;
        });
        server.handle("member/retrieve/verify", exchange -> {
            Map<String, String> answers = retrieval(state, exchange).securityAnswers;
            String one = exchange.param("question_one_id");
            String two = exchange.param("question_two_id");
            if (one == null || one.equals(two)
                    || !String.valueOf(exchange.param("question_one_answer")).equals(answers.get(one))
                    || !String.valueOf(exchange.param("question_two_answer")).equals(answers.get(two))) {
                throw refused("密保答案错误");
            }
            state.answeredRetrievals.add(visitor(exchange));
            return null;
        });
        server.handle("member/retrieve/newpassword", exchange -> {
            String visitor = visitor(exchange);
            ServerState.User user = retrieval(state, exchange);
            if (!state.answeredRetrievals.contains(visitor)) {
                throw refused("请先回答密保问题");
            }
            checkNewPassword(exchange.param("new_pwd"), exchange.param("rep_pwd"));
            user.password = exchange.param("new_pwd");
            state.retrievals.remove(visitor);
            state.answeredRetrievals.remove(visitor);
            return null;
        });

        server.handle("member/account/reset-password", exchange -> {
            ServerState.User user = exchange.requireUser();
            if (!user.password.equals(exchange.param("old_pwd"))) {
                throw refused("原密码错误");
            }
            checkNewPassword(exchange.param("new_pwd"), exchange.param("rep_pwd"));
            user.password = exchange.param("new_pwd");
            exchange.putTopLevel("errmsg", "修改密码成功");
            return null;
        });

        server.handle("member/account/reset-pay-pass", exchange -> {
            ServerState.User user = exchange.requireUser();
            if (user.payPassword == null || !user.payPassword.equals(exchange.param("old_pay_pwd"))) {
                throw refused("原交易密码错误");
            }
            if (!String.valueOf(exchange.param("new_pay_pwd")).matches("\\d{4}")) {
                throw refused("交易密码须为4位数字");
            }
            if (!exchange.param("new_pay_pwd").equals(exchange.param("rep_pay_pwd"))) {
                throw refused("两次新密码不一致");
            }
            user.payPassword = exchange.param("new_pay_pwd");
            exchange.putTopLevel("errmsg", "修改交易密码成功");
            return null;
        });

        server.handle("config/config/getdata", exchange -> {
            JSONObject values = new JSONObject();
            for (String code : String.valueOf(exchange.param("code")).split(",")) {
                values.putOpt(code, state.config.get(code));
            }
            return values;
        });
        server.handle("kefu/chat", exchange -> page("在线客服", "<p>您好，在线客服为您服务，请问有什么可以帮您？</p>"));
        server.handle("article/show/page", exchange -> {
            String[] article = state.articles.get(String.valueOf(exchange.param("code")));
            if (article == null) {
                return page("", "<p>文章不存在</p>");
            }
            return page(article[0], ("1".equals(exchange.param("hidetitle")) ? "" : "<h1>" + article[0] + "</h1>")
                    + "<p>" + article[1] + "</p>");
        });
    }

    /** The captcha page: shows a new captcha; a posted code that matches the shown one solves it. */
    private static PlatformServer.Raw captchaPage(ServerState state, Exchange exchange) {
        String type = String.valueOf(exchange.param("type"));
        String key = visitor(exchange) + "/" + type;
        String notice = "";
        if ("POST".equals(exchange.method())) {
            String text = state.captchas.remove(key);
            if (text != null && text.equalsIgnoreCase(String.valueOf(exchange.param("code")).trim())) {
                state.solvedCaptchas.add(key);
                return page("图片验证", "<p>验证通过，请点击确定</p>");
            }
            notice = "<p>验证码错误，请重新输入</p>";
        }
        state.solvedCaptchas.remove(key);
        String text = newCaptcha();
        state.captchas.put(key, text);
        return page("图片验证", notice + "<img src=\"data:image/png;base64," + Base64.getEncoder().encodeToString(png(text))
                + "\"><form method=\"post\" action=\"show?type=" + type + "\"><input name=\"code\"><button>提交</button></form>");
    }

    /** The user whose password this visitor is retrieving. */
    private static ServerState.User retrieval(ServerState state, Exchange exchange) throws PlatformServer.ApiError {
        ServerState.User user = state.retrievals.get(visitor(exchange));
        if (user == null) {
            throw refused("请先验证用户名");
        }
        return user;
    }

    /** Passwords as the server accepts them: 8-32 printable characters with letters and digits. */
    static void checkNewPassword(String password, String repeat) throws PlatformServer.ApiError {
        if (password == null || !password.matches("(?=.*[A-Za-z])(?=.*[0-9])[\\x21-\\x7e]{8,32}")) {
            throw refused("密码须为8-32位，且同时包含字母和数字");
        }
        if (!password.equals(repeat)) {
            throw refused("两次输入的密码不一致");
        }
    }

    /** The user fields that the app keeps in its "userinfo" preferences after login or register. */
    static JSONObject userInfo(ServerState.User user, String token) throws JSONException {
        return new JSONObject().put("token", token).put("id", user.id).put("username", user.name)
                .put("nickname", user.name).put("user_type", user.type)
                .put("parent_id", user.parent == null ? "" : String.valueOf(user.parent.id))
                .put("has_parent", user.parent == null ? 0 : 1)
                .put("set_security", user.securityAnswers.isEmpty() ? 0 : 1)
                .put("pay", user.payPassword == null ? "0" : "1").put("rebate", user.rebate)
                .put("max_rebate", user.maxRebate).put("creditApply", user.creditLine.toPlainString())
                .put("share_code", user.shareCode).put("platform_share", 0);
    }

    static PlatformServer.ApiError refused(String message) {
        return new PlatformServer.ApiError(REFUSED, message);
    }

    /** The visitor id of the client's cookie; a client without one gets a new one. */
    private static String visitor(Exchange exchange) {
        String id = exchange.cookie(VISITOR_COOKIE);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            exchange.setCookie(VISITOR_COOKIE, id);
        }
        return id;
    }

    private static String newCaptcha() {
        return String.valueOf(1000 + RANDOM.nextInt(9000));
    }

    /** The captcha text drawn in dark blocks on a light ground, 4 pixels a dot. */
    static byte[] png(String text) {
        int scale = 4;
        BufferedImage image = new BufferedImage((text.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                String glyph = DIGITS[text.charAt(Math.min(x / scale / 4, text.length() - 1)) - '0'];
                int col = x / scale % 4 - 1;
                int row = y / scale - 1;
                boolean dot = col >= 0 && col < 3 && row >= 0 && row < 5 && glyph.charAt(row * 3 + col) == '1';
                image.setRGB(x, y, dot ? 0x2B3A67 : 0xEEF1F5);
            }
        }
        return encode(image);
    }

    /** The image as a PNG file. */
    static byte[] encode(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static PlatformServer.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
        return new PlatformServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
