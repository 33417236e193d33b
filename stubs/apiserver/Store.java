/*
 * Stands in for the app's API server's storage: the accounts, sessions (secret keys), events and
 * counters the handlers of ApiServer share, kept in memory. Callers hold the Store lock.
 */
package apiserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    public static class Signal {
        String signal;
        int type;
        String accessToken;
        int syncEvent;
    }

    public static class Account {
        int id;
        String userName = "", fullName = "", firstName = "", lastName = "", email = "", phone = "", dialCode = "";
        String avatar = "", address = "", about = "", birthday = "", gender = "";
        int status = 1;
        int roleId = 2;
        String passwordHash;
        final List<Signal> signals = new ArrayList<>();
        int coins;
        final List<Map<String, Object>> transactions = new ArrayList<>();
        final Map<String, Integer> missionsToday = new HashMap<>();
        final List<Map<String, Object>> gifts = new ArrayList<>();
        int turns;
        final Map<String, Map<String, Integer>> eventConfig = new HashMap<>();
        final java.util.Set<String> followedFilms = new java.util.LinkedHashSet<>();
        final List<Map<String, Object>> premiums = new ArrayList<>();

        /**
         * The account as the app's UserArray.UserModel reads it.
         */
        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", id);
            json.put("userName", userName);
            json.put("fullName", fullName);
            json.put("firstName", firstName);
            json.put("lastName", lastName);
            json.put("email", email);
            json.put("phone", phone);
            json.put("avatar", avatar);
            json.put("address", address);
            json.put("about", about);
            json.put("birthday", birthday);
            json.put("gender", gender);
            json.put("status", status);
            json.put("roleId", roleId);
            json.put("password", passwordHash != null);
            json.put("arrayPremium", premiums);
            boolean premium = false;
            for (Map<String, Object> p : premiums) {
                premium |= String.valueOf(p.get("end_time")).compareTo(ApiServer.now()) > 0;
            }
            json.put("premiumUser", premium);
            return json;
        }

        Signal signal(String name) {
            for (Signal s : signals) {
                if (s.signal.equalsIgnoreCase(name)) {
                    return s;
                }
            }
            return null;
        }
    }

    static final Map<Integer, Account> ACCOUNTS = new LinkedHashMap<>();
    static final Map<String, Integer> SESSIONS = new HashMap<>();
    static final Map<Integer, JsonObject> EVENTS = new LinkedHashMap<>();
    private static int nextAccountId = 1;
    // above the ids of the events the app ships in its database
    private static int nextEventId = 100001;

    static Account newAccount() {
        Account account = new Account();
        account.id = nextAccountId++;
        ACCOUNTS.put(account.id, account);
        return account;
    }

    static int newEventId() {
        return nextEventId++;
    }

    /**
     * Issues a new secret key for the account.
     */
    static String login(Account account) {
        String key = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(key, account.id);
        return key;
    }

    static Account sessionAccount(String secretKey) {
        Integer id = SESSIONS.get(secretKey);
        return id == null ? null : ACCOUNTS.get(id);
    }

    static Account byEmail(String email) {
        for (Account a : ACCOUNTS.values()) {
            if (!email.isEmpty() && a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    static List<Account> byPhone(String phone) {
        List<Account> list = new ArrayList<>();
        String wanted = normalizePhone(phone);
        for (Account a : ACCOUNTS.values()) {
            if (!wanted.isEmpty() && normalizePhone(a.phone).equals(wanted)) {
                list.add(a);
            }
        }
        return list;
    }

    /**
     * The account that has the signal (a linked login such as "facebook_123"), or null.
     */
    static Account bySignal(String signal) {
        for (Account a : ACCOUNTS.values()) {
            if (a.signal(signal) != null) {
                return a;
            }
        }
        return null;
    }

    /**
     * Digits only, without a leading 0 or 84, so "0912 345 678" and "+84912345678" match.
     */
    static String normalizePhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        if (digits.startsWith("84")) {
            digits = digits.substring(2);
        }
        while (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        return digits;
    }

    static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean checkPassword(Account account, String password) {
        return account.passwordHash != null && account.passwordHash.equals(hash(password));
    }
}
