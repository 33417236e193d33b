/*
 * Stands in for the account part of the app's API server: sign-up, the logins (email, phone with
 * password, phone verified on the device, Facebook), secret keys, profile updates and the linked
 * logins ("signals"). Logins are checked against what was stored.
 */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.ERR_EMAIL_USED;
import static apiserver.ApiServer.ERR_MISSING;
import static apiserver.ApiServer.ERR_NOT_ALLOWED;
import static apiserver.ApiServer.ERR_NOT_FOUND;
import static apiserver.ApiServer.ERR_NOT_VERIFIED;
import static apiserver.ApiServer.ERR_NO_ACCOUNT;
import static apiserver.ApiServer.ERR_PASSWORD_MISMATCH;
import static apiserver.ApiServer.ERR_PHONE_LINKED;
import static apiserver.ApiServer.ERR_PHONE_REGISTERED;
import static apiserver.ApiServer.ERR_USED_BY_OTHER;
import static apiserver.ApiServer.ERR_WRONG_PASSWORD;
import static apiserver.ApiServer.error;
import static apiserver.ApiServer.expired;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.register;

/**
 * Registers the account, linked-login, and friend paths with ApiServer, once, when ApiServer.start
 * calls install. Each handler reads form fields through r.get, which turns a missing field into an
 * empty string, works on the accounts kept by Store, and answers with the ok, error or expired
 * envelope. Paths that need a session look up the account of secretKey first and answer expired
 * when none is found. Every successful login goes through loggedIn, which issues a new secret key.
 * Handlers run under Store's lock in ApiServer.serve, so they change account fields and signal
 * lists in place.
 */
class AccountHandlers {
    static final int SIGNAL_PHONE = 3;

    static void install() {
        register("/user/login-by-signal", r -> {
            String signal = r.get("signal");
            Store.Account account = Store.bySignal(signal);
            if (account == null && signal.startsWith("email_")) {
                account = Store.byEmail(signal.substring("email_".length()));
            }
            if (account == null) {
                return error(ERR_NO_ACCOUNT);
            }
            return Store.checkPassword(account, r.get("password")) ? loggedIn(account, false) : error(ERR_WRONG_PASSWORD);
        });
        register("/user/login-by-facebook", r -> {
            // A Facebook token cannot be checked here: only the token stored when the login was
            // linked is taken.
            Store.Account account = Store.bySignal(r.get("signal"));
            Store.Signal signal = account == null ? null : account.signal(r.get("signal"));
            if (signal == null || r.get("accessToken").isEmpty() || !r.get("accessToken").equals(signal.accessToken)) {
                return error(ERR_NOT_VERIFIED);
            }
            return loggedIn(account, false);
        });
        register("/user/login-by-phone", r -> {
            // The phone was verified on the device; the token of that check must come along.
            if (r.get("tokenFirebase").isEmpty()) {
                return error(ERR_NOT_VERIFIED);
            }
            List<Store.Account> accounts = Store.byPhone(r.get("phone"));
            if (accounts.isEmpty()) {
                return error(ERR_NO_ACCOUNT);
            }
            if (!r.get("userId").isEmpty()) {
                Store.Account chosen = null;
                for (Store.Account a : accounts) {
                    if (String.valueOf(a.id).equals(r.get("userId"))) {
                        chosen = a;
                    }
                }
                if (chosen == null) {
                    return error(ERR_NOT_FOUND);
                }
                accounts.clear();
                accounts.add(chosen);
            }
            List<Object> users = new ArrayList<>();
            for (Store.Account a : accounts) {
                users.add(a.toJson());
            }
            Map<String, Object> reply = ok(users);
            if (accounts.size() == 1) {
                reply.put("secretKey", Store.login(accounts.get(0)));
            }
            return reply;
        });
        register("/user/login-by-password", r -> {
            for (Store.Account a : Store.byPhone(r.get("userName"))) {
                if (Store.checkPassword(a, r.get("password"))) {
                    return loggedIn(a, false);
                }
            }
            return Store.byPhone(r.get("userName")).isEmpty() ? error(ERR_NO_ACCOUNT) : error(ERR_WRONG_PASSWORD);
        });
        register("/user/register", r -> {
            if (r.get("phone").isEmpty() || r.get("password").isEmpty()) {
                return error(ERR_MISSING);
            }
            if (!r.get("password").equals(r.get("rePassword"))) {
                return error(ERR_PASSWORD_MISMATCH);
            }
            if (r.get("tokenFirebase").isEmpty()) {
                return error(ERR_NOT_VERIFIED);
            }
            for (Store.Account a : Store.byPhone(r.get("phone"))) {
                if (a.passwordHash != null) {
                    return error(ERR_PHONE_REGISTERED);
                }
            }
            Store.Account account = Store.newAccount();
            account.phone = r.get("phone");
            account.dialCode = r.get("dialCode");
            account.userName = r.get("userName");
            account.fullName = r.get("userName");
            account.passwordHash = Store.hash(r.get("password"));
            return loggedIn(account, true);
        });
        register("/user/forget-password", r -> {
            if (!r.get("password").equals(r.get("rePassword")) || r.get("password").isEmpty()) {
                return error(ERR_PASSWORD_MISMATCH);
            }
            if (r.get("tokenFirebase").isEmpty()) {
                return error(ERR_NOT_VERIFIED);
            }
            List<Store.Account> accounts = Store.byPhone(r.get("phone"));
            if (accounts.isEmpty()) {
                return error(ERR_NO_ACCOUNT);
            }
            accounts.get(0).passwordHash = Store.hash(r.get("password"));
            return loggedIn(accounts.get(0), false);
        });
        register("/user/update-password", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            if (account.passwordHash != null && !Store.checkPassword(account, r.get("oldPassword"))) {
                return error(ERR_WRONG_PASSWORD);
            }
            if (r.get("password").isEmpty() || !r.get("password").equals(r.get("rePassword"))) {
                return error(ERR_PASSWORD_MISMATCH);
            }
            account.passwordHash = Store.hash(r.get("password"));
            return ok(true);
        });
        register("/user/change-password", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            if (account.id != r.getInt("userId", -1)) {
                return error(ERR_NOT_ALLOWED);
            }
            if (!Store.checkPassword(account, r.get("oldPassword"))) {
                return error(ERR_WRONG_PASSWORD);
            }
            account.passwordHash = Store.hash(r.get("password"));
            return loggedIn(account, false);
        });
        register("/user/reset-password", r -> Store.byEmail(r.get("email")) == null ? error(ERR_NO_ACCOUNT) : ok(true));
        register("/user/login-qr", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            return account.id == r.getInt("userId", -1) && !r.get("sign").isEmpty() ? ok(true) : error(ERR_NOT_ALLOWED);
        });
        register("/user/logout", r -> {
            Store.SESSIONS.remove(r.get("secretKey"));
            return ok(true);
        });
        register("/user/create", r -> {
            if (r.get("email").isEmpty() || r.get("password").isEmpty()) {
                return error(ERR_MISSING);
            }
            if (Store.byEmail(r.get("email")) != null) {
                return error(ERR_EMAIL_USED);
            }
            Store.Account account = Store.newAccount();
            account.email = r.get("email");
            account.userName = r.get("email");
            account.passwordHash = Store.hash(r.get("password"));
            fill(account, r);
            return loggedIn(account, true);
        });
        register("/user/check-email", r -> {
            if (Store.byEmail(r.get("email")) == null) {
                Map<String, Object> reply = ok(null);
                reply.put("status", 0);
                return reply;
            }
            Map<String, Object> reply = error(ERR_EMAIL_USED);
            reply.put("status", 1);
            return reply;
        });
        register("/user/check-phone", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            List<Store.Account> accounts = Store.byPhone(r.get("phone"));
            Store.Account account = accounts.isEmpty() ? null : accounts.get(0);
            data.put("registered", account != null);
            data.put("hasPassword", account != null && account.passwordHash != null);
            data.put("hasFbId", account != null && hasSignal(account, "facebook_"));
            data.put("hasGgId", account != null && hasSignalType(account, 2));
            return ok(data);
        });
        register("/user/update", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            if (account.id != r.getInt("userId", -1)) {
                return error(ERR_NOT_ALLOWED);
            }
            if (!r.get("email").isEmpty() && Store.byEmail(r.get("email")) != null && Store.byEmail(r.get("email")) != account) {
                return error(ERR_EMAIL_USED);
            }
            if (!r.get("userName").isEmpty()) {
                account.userName = r.get("userName");
            }
            if (!r.get("email").isEmpty()) {
                account.email = r.get("email");
            }
            fill(account, r);
            return withKey(ok(account.toJson()), r.get("secretKey"));
        });
        register("/user/update-phone", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            for (Store.Account other : Store.byPhone(r.get("phone"))) {
                if (other != account) {
                    return error(ERR_PHONE_LINKED);
                }
            }
            account.phone = r.get("phone");
            return withKey(ok(account.toJson()), r.get("secretKey"));
        });
        register("/user/link-account", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            Store.Account owner = Store.bySignal(r.get("signal"));
            if (owner != null && owner != account) {
                return error(ERR_USED_BY_OTHER);
            }
            return ok(signalJson(account, putSignal(account, r.get("signal"), r.getInt("type", 0), r.get("accessToken"), 1)));
        });
        register("/user/link-phone", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            if (r.get("idToken").isEmpty()) {
                return error(ERR_NOT_VERIFIED);
            }
            for (Store.Account other : Store.byPhone(r.get("phone"))) {
                if (other != account) {
                    return error(ERR_USED_BY_OTHER);
                }
            }
            account.phone = r.get("phone");
            if (!r.get("password").isEmpty()) {
                account.passwordHash = Store.hash(r.get("password"));
            }
            return ok(signalJson(account, putSignal(account, r.get("phone"), SIGNAL_PHONE, "", 1)));
        });
        register("/signal/check", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            Store.Account owner = r.getInt("type", 0) == SIGNAL_PHONE && !Store.byPhone(r.get("signal")).isEmpty()
                    ? Store.byPhone(r.get("signal")).get(0) : Store.bySignal(r.get("signal"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", owner == null || owner == account ? 1 : 2);
            return ok(data);
        });
        register("/signal/get", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            Store.Signal signal = account.signal(r.get("signal"));
            return signal == null ? error(ERR_NOT_FOUND) : ok(signalJson(account, signal));
        });
        register("/signal/list", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            List<Object> list = new ArrayList<>();
            for (Store.Signal s : account.signals) {
                list.add(signalJson(account, s));
            }
            return ok(list);
        });
        ApiServer.Handler addSignal = r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            Store.Account owner = Store.bySignal(r.get("signal"));
            if (owner != null && owner != account) {
                return error(ERR_USED_BY_OTHER);
            }
            putSignal(account, r.get("signal"), r.getInt("type", 0), r.get("accessToken"), r.getInt("syncEvent", 1));
            return ok(true);
        };
        register("/signal/add", addSignal);
        register("/signal/edit", addSignal);
        register("/signal/remove", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            Store.Signal signal = account.signal(r.get("signal"));
            if (signal == null) {
                return error(ERR_NOT_FOUND);
            }
            account.signals.remove(signal);
            return ok(true);
        });
        register("/friend/list", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            List<Object> friends = new ArrayList<>();
            for (Store.Account other : EventHandlers.friendsOf(account)) {
                Map<String, Object> friend = new LinkedHashMap<>();
                friend.put("userId", String.valueOf(other.id));
                friend.put("shareWith", String.valueOf(other.id));
                friend.put("name", other.fullName);
                friend.put("avatar", other.avatar);
                friend.put("phone", other.phone);
                friend.put("email", other.email);
                friend.put("status", "1");
                friends.add(friend);
            }
            return ok(friends);
        });
        register("/friend/check-installed", r -> {
            if (r.account() == null) {
                return expired();
            }
            List<Object> list = new ArrayList<>();
            for (String phone : r.get("phones").split(",")) {
                if (phone.trim().isEmpty()) {
                    continue;
                }
                List<Store.Account> accounts = Store.byPhone(phone);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("phone", phone.trim());
                item.put("status", accounts.isEmpty() ? 1 : 0);
                item.put("name", accounts.isEmpty() ? "" : accounts.get(0).fullName);
                item.put("avatar", accounts.isEmpty() ? "" : accounts.get(0).avatar);
                list.add(item);
            }
            return ok(list);
        });
    }

    private static Map<String, Object> loggedIn(Store.Account account, boolean signup) {
        Map<String, Object> reply = withKey(ok(account.toJson()), Store.login(account));
        reply.put("signup", signup);
        reply.put("max_devices", false);
        return reply;
    }

    private static Map<String, Object> withKey(Map<String, Object> reply, String secretKey) {
        reply.put("secretKey", secretKey);
        return reply;
    }

    private static void fill(Store.Account account, ApiServer.Request r) {
        for (String field : new String[]{"fullName", "firstName", "lastName", "avatar", "address", "about", "birthday", "gender", "phone"}) {
            if (r.get(field).isEmpty()) {
                continue;
            }
            String value = r.get(field);
            switch (field) {
                case "fullName": account.fullName = value; break;
                case "firstName": account.firstName = value; break;
                case "lastName": account.lastName = value; break;
                case "avatar": account.avatar = value; break;
                case "address": account.address = value; break;
                case "about": account.about = value; break;
                case "birthday": account.birthday = value; break;
                case "gender": account.gender = value; break;
                default: account.phone = value;
            }
        }
    }

    private static Store.Signal putSignal(Store.Account account, String name, int type, String token, int syncEvent) {
        Store.Signal signal = account.signal(name);
        if (signal == null) {
            signal = new Store.Signal();
            signal.signal = name;
            account.signals.add(signal);
        }
        signal.type = type;
        signal.accessToken = token;
        signal.syncEvent = syncEvent;
        return signal;
    }

    private static Map<String, Object> signalJson(Store.Account account, Store.Signal signal) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("signal", signal.signal);
        json.put("type", signal.type);
        json.put("userId", account.id);
        json.put("accessToken", signal.accessToken);
        json.put("syncEvent", signal.syncEvent);
        return json;
    }

    private static boolean hasSignal(Store.Account account, String prefix) {
        for (Store.Signal s : account.signals) {
            if (s.signal.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasSignalType(Store.Account account, int type) {
        for (Store.Signal s : account.signals) {
            if (s.type == type) {
                return true;
            }
        }
        return false;
    }
}
