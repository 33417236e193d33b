/*
 * Stands in for the coins, gifts, mini game, game score and premium parts of the app's API server:
 * missions counted per user and day (data/missions.json), rewards bought with coins
 * (data/rewards.json), lucky gifts (data/gifts.json), the quiz turns (data/questions.json), game
 * sessions with signed scores, and premium packages (data/premium_types.json). A purchase is only
 * granted for a token a test approved (ApiServer.approvePurchase): the store cannot be asked here;
 * it is kept on the account and runs for the package's months.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static apiserver.ApiServer.ERR_LIMIT;
import static apiserver.ApiServer.ERR_MISSING;
import static apiserver.ApiServer.ERR_NOT_ALLOWED;
import static apiserver.ApiServer.ERR_NOT_ENOUGH_COINS;
import static apiserver.ApiServer.ERR_NOT_FOUND;
import static apiserver.ApiServer.ERR_NOT_VERIFIED;
import static apiserver.ApiServer.ERR_NO_TURN;
import static apiserver.ApiServer.error;
import static apiserver.ApiServer.expired;
import static apiserver.ApiServer.now;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.register;

class GiftHandlers {
    static final Set<String> APPROVED_PURCHASES = new HashSet<>();
    private static final Map<String, Integer> DEVICE_TURNS = new HashMap<>();
    private static final Set<String> FREE_TURN_TAKEN = new HashSet<>();
    private static final Set<String> ANSWERED = new HashSet<>();
    private static final Map<String, String> GAME_SESSIONS = new HashMap<>();
    private static final Map<String, Map<Integer, Integer>> SCORES = new HashMap<>();
    private static final Random RANDOM = new Random();

    static void install() {
        register("/gift/missions", r -> ok(ApiServer.dataArray("missions.json")));
        register("/gift/rewards", r -> ok(ApiServer.dataArray("rewards.json")));
        register("/gift/user", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coins", account.coins);
            data.put("transactions", account.transactions);
            return ok(data);
        });
        register("/gift/add-mission", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            JsonObject mission = byId(ApiServer.dataArray("missions.json"), r.getInt("missionId", -1));
            if (mission == null) {
                return error(ERR_NOT_FOUND);
            }
            String key = today() + "/" + r.getInt("missionId", -1);
            int done = account.missionsToday.getOrDefault(key, 0);
            if (done >= mission.get("max_time").getAsInt()) {
                return error(ERR_LIMIT);
            }
            account.missionsToday.put(key, done + 1);
            int reward = mission.get("reward").getAsInt();
            account.coins += reward;
            Map<String, Object> transaction = new LinkedHashMap<>();
            transaction.put("eventTime", now());
            transaction.put("missionId", mission.get("id").getAsInt());
            transaction.put("title", mission.get("title").getAsString());
            transaction.put("reward", String.valueOf(reward));
            account.transactions.add(0, transaction);
            return ok(account.coins);
        });
        register("/gift/redeem", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            JsonObject gift = byId(ApiServer.dataArray("rewards.json"), r.getInt("giftId", -1));
            if (gift == null) {
                return error(ERR_NOT_FOUND);
            }
            int price = gift.get("weight").getAsInt();
            if (account.coins < price) {
                return error(ERR_NOT_ENOUGH_COINS);
            }
            account.coins -= price;
            Map<String, Object> transaction = new LinkedHashMap<>();
            transaction.put("eventTime", now());
            transaction.put("giftId", gift);
            transaction.put("title", gift.get("name").getAsString());
            transaction.put("reward", "-" + price);
            account.transactions.add(0, transaction);
            return ok(account.coins);
        });
        register("/gift/random", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            // the lucky wheel (version 2) spends one turn
            if (r.getInt("version", 1) == 2) {
                if (account.turns <= 0) {
                    return error(ERR_NO_TURN);
                }
                account.turns--;
            }
            // the wheel's slices are couplets and wishes (its PRO slices are never won here)
            JsonArray gifts = ApiServer.dataArray(r.getInt("version", 1) == 2 ? "wheel_gifts.json" : "gifts.json");
            JsonObject gift = gifts.get(RANDOM.nextInt(gifts.size())).getAsJsonObject();
            if (gift.has("coins") && !gift.get("coins").getAsString().isEmpty()) {
                account.coins += gift.get("coins").getAsInt();
            }
            Map<String, Object> history = new LinkedHashMap<>();
            history.put("name", gift.get("name").getAsString());
            history.put("action_time", now());
            account.gifts.add(0, history);
            Map<String, Object> reply = ok(gift);
            reply.put("status", "true");
            Map<String, Object> premium = new LinkedHashMap<>();
            premium.put("premium", 0);
            reply.put("premiumData", premium);
            return reply;
        });
        register("/gift/history", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            return ok(page(account.gifts, r.getInt("page", 1), r.getInt("limit", 0)));
        });
        register("/minigame/user-sync", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            account.turns += DEVICE_TURNS.getOrDefault(r.get("client_id"), 0);
            DEVICE_TURNS.remove(r.get("client_id"));
            Map<String, Object> reply = ok(true);
            reply.put("totalTurn", account.turns);
            return reply;
        });
        register("/minigame/get-free-turn", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("turn_add", takeFreeTurn(r) ? 1 : 0);
            data.put("total_turn", turns(r));
            return ok(data);
        });
        register("/minigame/get-number-of-turn", r -> {
            if (!r.get("secretKey").isEmpty() && r.account() == null) {
                return expired();
            }
            return ok(turns(r));
        });
        register("/minigame/request-get-turn", r -> {
            if (!r.get("secretKey").isEmpty() && r.account() == null) {
                return expired();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("freeTurn", takeFreeTurn(r) ? 1 : 0);
            List<JsonElement> questions = new ArrayList<>();
            for (JsonElement question : ApiServer.dataArray("questions.json")) {
                String key = who(r) + "/" + today() + "/" + question.getAsJsonObject().get("id").getAsString();
                if (!ANSWERED.contains(key) && questions.size() < Math.max(1, r.getInt("limit", 1))) {
                    JsonObject copy = question.getAsJsonObject().deepCopy();
                    if (copy.get("categoryId").getAsInt() == 263) {
                        // the picture and song screens lay out and mark the answer themselves
                        copy.remove("correctAnswer");
                    }
                    questions.add(copy);
                }
            }
            data.put("questionTurn", questions.size());
            data.put("questions", questions);
            return ok(data);
        });
        register("/minigame/submit-answer", r -> {
            if (!r.get("secretKey").isEmpty() && r.account() == null) {
                return expired();
            }
            JsonObject question = byId(ApiServer.dataArray("questions.json"), r.getInt("question_id", -1));
            if (question == null) {
                return error(ERR_NOT_FOUND);
            }
            String key = who(r) + "/" + today() + "/" + r.getInt("question_id", -1);
            if (!ANSWERED.add(key)) {
                return error(ERR_LIMIT);
            }
            boolean correct = question.get("correctAnswer").getAsString().equalsIgnoreCase(r.get("answer").trim());
            if (correct) {
                addTurn(r);
            }
            return ok(correct);
        });
        register("/game/session", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            String session = UUID.randomUUID().toString().replace("-", "");
            GAME_SESSIONS.put(account.id + "/" + r.get("gameId"), session);
            return ok(session);
        });
        register("/game/update-session", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            String gameId = r.get("gameId");
            String session = GAME_SESSIONS.get(account.id + "/" + gameId);
            int point = r.getInt("point", 0);
            if (session == null || !session.equals(r.get("session"))) {
                return error(ERR_NOT_ALLOWED);
            }
            if (!md5("SCORE_SIGN_SALT" + account.id + gameId + session + point).equals(r.get("sign"))) {
                return error(ERR_NOT_VERIFIED);
            }
            GAME_SESSIONS.remove(account.id + "/" + gameId);
            SCORES.computeIfAbsent(gameId, k -> new HashMap<>()).merge(account.id, point, Math::max);
            return ok(true);
        });
        register("/game/leaderboard", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            List<Map.Entry<Integer, Integer>> ranking = new ArrayList<>(SCORES.getOrDefault(r.get("gameId"), new HashMap<>()).entrySet());
            ranking.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> users = new ArrayList<>();
            int places = 0;
            for (Map.Entry<Integer, Integer> e : ranking) {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("user_id", e.getKey());
                user.put("fullname", Store.ACCOUNTS.get(e.getKey()).fullName);
                user.put("today", String.valueOf(e.getValue()));
                user.put("this_month", String.valueOf(e.getValue()));
                user.put("allTime", String.valueOf(e.getValue()));
                users.add(user);
                if (e.getKey() == account.id) {
                    places = users.size();
                }
            }
            Map<String, Object> board = new LinkedHashMap<>();
            board.put("places", places);
            board.put("point", String.valueOf(SCORES.getOrDefault(r.get("gameId"), new HashMap<>()).getOrDefault(account.id, 0)));
            board.put("leaderboard", users);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("today", board);
            data.put("this_month", board);
            data.put("alltime", board);
            return ok(data);
        });
        register("/premium/types", r -> ok(ApiServer.dataArray("premium_types.json")));
        register("/premium/create", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            if (account.id != r.getInt("userId", -1)) {
                return error(ERR_NOT_ALLOWED);
            }
            if (!APPROVED_PURCHASES.contains(r.get("purchaseToken"))) {
                return error(ERR_NOT_VERIFIED);
            }
            // the package bought runs for its months from now, and is kept on the account
            JsonObject type = null;
            for (JsonElement group : ApiServer.dataArray("premium_types.json")) {
                type = type != null ? type : byId(group.getAsJsonObject().getAsJsonArray("objects"), r.getInt("premiumId", -1));
            }
            if (type == null) {
                return error(ERR_NOT_FOUND);
            }
            Calendar end = Calendar.getInstance();
            end.add(Calendar.MONTH, type.get("numbM").getAsInt());
            Map<String, Object> premium = new LinkedHashMap<>();
            premium.put("id", account.premiums.size() + 1);
            premium.put("user_id", account.id);
            premium.put("premium_type_id", type.get("id").getAsInt());
            premium.put("start_time", now());
            premium.put("end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime()));
            account.premiums.add(premium);
            return ok(premium);
        });
        register("/premium/addorder", r -> {
            // a request to pay by transfer: kept for the staff, it grants nothing
            if (r.get("email").isEmpty() && r.get("phone").isEmpty()) {
                return error(ERR_MISSING);
            }
            return ok(true);
        });
    }

    private static String who(ApiServer.Request r) {
        Store.Account account = r.account();
        return account != null ? "user" + account.id : "device" + r.get("client_id");
    }

    private static int turns(ApiServer.Request r) {
        Store.Account account = r.account();
        return account != null ? account.turns : DEVICE_TURNS.getOrDefault(r.get("client_id"), 0);
    }

    private static void addTurn(ApiServer.Request r) {
        Store.Account account = r.account();
        if (account != null) {
            account.turns++;
        } else {
            DEVICE_TURNS.merge(r.get("client_id"), 1, Integer::sum);
        }
    }

    /**
     * One free turn a day for each user (or device before login).
     */
    private static boolean takeFreeTurn(ApiServer.Request r) {
        if (!FREE_TURN_TAKEN.add(who(r) + "/" + today())) {
            return false;
        }
        addTurn(r);
        return true;
    }

    private static JsonObject byId(JsonArray list, int id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static <T> List<T> page(List<T> list, int page, int limit) {
        if (limit <= 0) {
            return list;
        }
        int from = Math.max(0, (page - 1) * limit);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static String today() {
        return now().substring(0, 10);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
