// Part of the backend stand-in (see StandInServer): accounts. SMS codes, register, log in, user
// info, login and pay passwords, avatar, nickname, real name, the IM login. The SMS gateway is this server's console.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.belsavel.server.StandInServer.Request;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Binds each account path to a handler on the server given to register, and every handler reads
 * and writes the shared State passed in. Codes follow a fixed order: sendCode keeps a random
 * six-digit code under phone + "/" + type, user/sms/check marks it checked once within five
 * minutes of sending, and then registering, resetting the password, or changing a pay password
 * without the old one spends it within ten minutes of the check and removes it. Login stores a
 * random token against the phone in state.tokens. Bad input ends a call with a Fail carrying
 * status 400 and a message.
 */
class AccountRoutes {
    static final int TYPE_REGISTER = 1, TYPE_LOGIN_PASSWORD = 2, TYPE_PAY_PASSWORD = 3;
    static final long CODE_LIFE = 5 * 60 * 1000L, CHECKED_LIFE = 10 * 60 * 1000L;

    private final State state;
    private final SecureRandom random = new SecureRandom();

    AccountRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("user/sms/send", this::sendCode);
        server.route("user/sms/check", r -> {
            checkCode(phoneOf(r), r.getInt("type"), r.get("code"));
            return null;
        });
        server.route("user/register", this::register);
        server.route("user/login", this::login);
        server.route("user/detail", r -> {
            JsonObject detail = new JsonObject();
            detail.add("userInfo", state.userOf(r).info);
            return detail;
        });
        // the IM login: the RongCloud stand-in takes the token as the user's id
        server.route("user/rongcloud", r -> {
            State.User user = state.userOf(r);
            JsonObject im = new JsonObject();
            im.addProperty("id", String.valueOf(user.id));
            im.add("name", user.info.get("nickName"));
            im.add("portrait", user.info.get("avatar"));
            im.addProperty("token", String.valueOf(user.id));
            return im;
        });
        server.route("user/password/change", r -> {
            State.User user = state.userOf(r);
            if (!user.password.equals(r.get("oldPassword"))) throw new Fail(400, "原密码错误");
            user.password = newPassword(r.get("password"));
            return null;
        });
        server.route("user/password/reset", r -> {
            String phone = phoneOf(r.get("mobile"));
            State.User user = registered(phone);
            useChecked(phone, TYPE_LOGIN_PASSWORD);
            user.password = newPassword(r.get("password"));
            return null;
        });
        server.route("user/avatar", r -> {
            State.User user = state.userOf(r);
            if (r.get("url").isEmpty()) throw new Fail(400, "请上传头像");
            user.info.addProperty("avatar", r.get("url"));
            JsonObject avatar = new JsonObject();
            avatar.addProperty("avatar_url", r.get("url"));
            return avatar;
        });
        server.route("user/username", r -> {
            State.User user = state.userOf(r);
            if (r.get("username").isEmpty()) throw new Fail(400, "用户名不得为空");
            user.info.addProperty("nickName", r.get("username"));
            return null;
        });
        // the real-name record; status -1 none yet, 1 verified (the ID number's check digit and
        // the uploaded images are checked here, so no record waits for review)
        server.route("user/realname", r -> {
            JsonObject record = state.realNames.get(state.userOf(r).phone);
            if (record != null) return record;
            JsonObject none = new JsonObject();
            none.addProperty("status", -1);
            return none;
        });
        server.route("user/realname/submit", this::submitRealName);
        server.route("user/paypassword/set", r -> {
            State.User user = state.userOf(r);
            String password = r.get("password");
            if (!password.matches("\\d{6}")) throw new Fail(400, "支付密码须为6位数字");
            if (!user.payPassword.isEmpty() && !user.payPassword.equals(r.get("origin"))) {
                useChecked(user.phone, TYPE_PAY_PASSWORD);
            }
            user.payPassword = password;
            return null;
        });
    }

    private Object sendCode(Request r) {
        String phone = phoneOf(r);
        int type = r.getInt("type");
        if (type == TYPE_REGISTER && state.users.containsKey(phone)) throw new Fail(400, "该手机号已注册");
        if (type != TYPE_REGISTER) registered(phone);
        State.Sms sms = new State.Sms();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.sentAt = System.currentTimeMillis();
        state.smsCodes.put(phone + "/" + type, sms);
        System.out.println("[SMS to " + phone + "] 验证码 " + sms.code + " (type " + type + ")");
        return null;
    }

    private void checkCode(String phone, int type, String code) {
        State.Sms sms = state.smsCodes.get(phone + "/" + type);
        if (sms == null || sms.checkedAt != 0) throw new Fail(400, "请先获取验证码");
        if (System.currentTimeMillis() - sms.sentAt > CODE_LIFE) throw new Fail(400, "验证码已过期");
        if (!sms.code.equals(code)) throw new Fail(400, "验证码错误");
        sms.checkedAt = System.currentTimeMillis();
    }

    /** Spends a code that was checked for this purpose a short while ago. */
    private void useChecked(String phone, int type) {
        State.Sms sms = state.smsCodes.get(phone + "/" + type);
        if (sms == null || sms.checkedAt == 0 || System.currentTimeMillis() - sms.checkedAt > CHECKED_LIFE) {
            throw new Fail(400, "请先验证手机号");
        }
        state.smsCodes.remove(phone + "/" + type);
    }

    /** Registers a checked phone; its login password is the phone's last six digits. */
    private Object register(Request r) {
        String phone = phoneOf(r);
        if (state.users.containsKey(phone)) throw new Fail(400, "该手机号已注册");
        String invite = r.get("inviteCode");
        State.User inviter = null;
        for (State.User u : state.users.values()) {
            if (!invite.isEmpty() && (invite.equals(u.phone) || invite.equals(u.info.get("spreadCode").getAsString()))) {
                inviter = u;
            }
        }
        if (!invite.isEmpty() && inviter == null) throw new Fail(400, "邀请码无效");
        useChecked(phone, TYPE_REGISTER);
        State.User user = state.newUser(phone, phone.substring(phone.length() - 6));
        user.info.addProperty("spreaderId", inviter == null ? 0 : inviter.id);
        return user.info;
    }

    private Object submitRealName(Request r) {
        State.User user = state.userOf(r);
        if (!UploadRoutes.kept(state, r.get("idCardFront")) || !UploadRoutes.kept(state, r.get("idCardBack"))) {
            throw new Fail(400, "请上传身份证正反面照片");
        }
        if (r.get("name").isEmpty()) throw new Fail(400, "请输入真实姓名");
        if (!isIdentityCardNo(r.get("identityCardNo").toUpperCase())) throw new Fail(400, "身份证号码不正确");
        JsonObject record = new JsonObject();
        for (String field : new String[]{"name", "identityCardNo", "idCardFront", "idCardBack"}) {
            record.addProperty(field, r.get(field));
        }
        record.addProperty("status", 1);
        state.realNames.put(user.phone, record);
        user.info.addProperty("realNameStatus", 1);
        return null;
    }

    /** 18 characters: 17 digits and a check character from their weighted sum (GB 11643). */
    static boolean isIdentityCardNo(String number) {
        if (!number.matches("\\d{17}[\\dX]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == number.charAt(17);
    }

    private Object login(Request r) {
        if (!"password".equals(r.get("grant_type"))) throw new Fail(400, "不支持的登录方式");
        State.User user = registered(phoneOf(r.get("username")));
        if (!user.password.equals(r.get("password"))) throw new Fail(400, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, user.phone);
        JsonObject login = new JsonObject();
        login.addProperty("access_token", token);
        login.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        return login;
    }

    private State.User registered(String phone) {
        State.User user = state.users.get(phone);
        if (user == null) throw new Fail(400, "该手机号未注册");
        return user;
    }

    private static String phoneOf(Request r) {
        return phoneOf(r.get("phone"));
    }

    private static String phoneOf(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return phone;
    }

    private static String newPassword(String password) {
        if (password.length() < 6) throw new Fail(400, "密码不能少于6位");
        return password;
    }
}
