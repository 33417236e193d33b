/*
 * Stands in for the event part of the app's API server: each user's events (kept as the app sends
 * them, with server ids and modify times), their shares with other users, comments, the user's
 * count-up/down favourites, and the system events read from data/system_events.json.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.ApiServer.ERR_MISSING;
import static apiserver.ApiServer.ERR_NOT_ALLOWED;
import static apiserver.ApiServer.ERR_NOT_FOUND;
import static apiserver.ApiServer.error;
import static apiserver.ApiServer.expired;
import static apiserver.ApiServer.now;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.register;

class EventHandlers {
    private static final Map<Integer, List<Map<String, Object>>> COMMENTS = new HashMap<>();
    private static final Map<Integer, Integer> VIEWS = new HashMap<>();
    private static int nextCommentId = 1;
    /** The replies of each comment, by the comment's id. */
    private static final Map<String, List<Map<String, Object>>> REPLIES = new HashMap<>();

    static void install() {
        register("/event/list-user", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject event : Store.EVENTS.values()) {
                boolean wanted = r.get("eventId").isEmpty()
                        ? modifyTime(event).compareTo(r.get("modify_time")) > 0
                        : r.get("eventId").equals(event.get("id").getAsString());
                if (wanted && canSee(account, event)) {
                    list.add(forReader(event, account));
                }
            }
            list.sort((a, b) -> modifyTime(a).compareTo(modifyTime(b)));
            Map<String, Object> reply = ok(list);
            reply.put("serverTime", now());
            return reply;
        });
        register("/event/upload", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            List<JsonObject> success = new ArrayList<>();
            for (JsonElement element : parseList(r.get("data"))) {
                JsonObject event = element.getAsJsonObject();
                int id = Store.newEventId();
                event.addProperty("id", id);
                event.addProperty("eventId", id);
                event.addProperty("createBy", account.id);
                event.addProperty("modifyBy", account.id);
                event.addProperty("createTime", now());
                event.addProperty("modifyTime", now());
                sentBy(event, account);
                Store.EVENTS.put(id, event);
                success.add(event);
            }
            return uploadReply(success, new ArrayList<>());
        });
        register("/event/update", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            List<JsonObject> success = new ArrayList<>();
            List<Object> failed = new ArrayList<>();
            for (JsonElement element : parseList(r.get("data"))) {
                JsonObject event = element.getAsJsonObject();
                int id = event.has("id") ? event.get("id").getAsInt() : 0;
                JsonObject stored = Store.EVENTS.get(id);
                String code = stored == null ? ERR_NOT_FOUND : owner(stored) != account.id ? ERR_NOT_ALLOWED : null;
                if (code != null) {
                    Map<String, Object> error = new LinkedHashMap<>();
                    error.put("data", event);
                    error.put("error", new String[]{code});
                    failed.add(error);
                    continue;
                }
                event.addProperty("createBy", account.id);
                event.addProperty("modifyBy", account.id);
                event.addProperty("modifyTime", now());
                if (stored.has("shares") && !event.has("shares")) {
                    event.add("shares", stored.get("shares"));
                }
                sentBy(event, account);
                Store.EVENTS.put(id, event);
                success.add(event);
            }
            return uploadReply(success, failed);
        });
        register("/event/delete", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            JsonObject event = Store.EVENTS.get(r.getInt("eventId", 0));
            if (event == null) {
                return error(ERR_NOT_FOUND);
            }
            if (owner(event) != account.id) {
                return error(ERR_NOT_ALLOWED);
            }
            event.addProperty("status", 2);
            event.addProperty("modifyTime", now());
            return ok(true);
        });
        register("/event/track", r -> {
            if (!r.get("secretKey").isEmpty() && r.account() == null) {
                return expired();
            }
            VIEWS.merge(r.getInt("eventId", 0), 1, Integer::sum);
            return ok(new ArrayList<>());
        });
        register("/event/share", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            JsonObject event = Store.EVENTS.get(r.getInt("eventId", 0));
            if (event == null) {
                return error(ERR_NOT_FOUND);
            }
            if (owner(event) != account.id) {
                return error(ERR_NOT_ALLOWED);
            }
            JsonArray shares = event.has("shares") && event.get("shares").isJsonArray() ? event.getAsJsonArray("shares") : new JsonArray();
            for (String userId : r.get("shareWith").split("[-,]")) {
                Store.Account friend = Store.ACCOUNTS.get(parse(userId));
                if (friend == null || friend == account || share(event, friend.id) != null) {
                    continue;
                }
                JsonObject share = new JsonObject();
                share.addProperty("eventId", String.valueOf(r.getInt("eventId", 0)));
                share.addProperty("userId", String.valueOf(friend.id));
                share.addProperty("shareWith", String.valueOf(friend.id));
                share.addProperty("status", "0");
                share.addProperty("name", friend.fullName);
                share.addProperty("avatar", friend.avatar);
                share.addProperty("phone", friend.phone);
                share.addProperty("email", friend.email);
                sender(share, account);
                share.addProperty("modifyTime", now());
                shares.add(share);
            }
            event.add("shares", shares);
            event.addProperty("modifyTime", now());
            return ok(true);
        });
        register("/event/share-response", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            JsonObject event = Store.EVENTS.get(r.getInt("eventId", 0));
            JsonObject share = event == null ? null : share(event, account.id);
            if (share == null) {
                return error(ERR_NOT_FOUND);
            }
            int status = r.getInt("status", 0);
            if (status < 1 || status > 3) {
                return error(ERR_MISSING);
            }
            share.addProperty("status", String.valueOf(status));
            share.addProperty("modifyTime", now());
            event.addProperty("modifyTime", now());
            return ok(true);
        });
        register("/event/comment", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            JsonObject event = Store.EVENTS.get(r.getInt("eventId", 0));
            if (event == null || !canSee(account, event)) {
                return error(ERR_NOT_ALLOWED);
            }
            if (r.get("comment").trim().isEmpty()) {
                return error(ERR_MISSING);
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("id", String.valueOf(nextCommentId++));
            comment.put("eventId", r.get("eventId"));
            comment.put("userId", String.valueOf(account.id));
            comment.put("comment", r.get("comment"));
            comment.put("name", account.fullName);
            comment.put("avatar", account.avatar);
            comment.put("phone", account.phone);
            comment.put("email", account.email);
            comment.put("createTime", now());
            COMMENTS.computeIfAbsent(r.getInt("eventId", 0), k -> new ArrayList<>()).add(comment);
            return ok(comment);
        });

        register("/event/comment/reply", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            if (r.get("comment").trim().isEmpty()) {
                return error(ERR_MISSING);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("id", String.valueOf(nextCommentId++));
            reply.put("parentId", r.get("commentId"));
            reply.put("userId", String.valueOf(account.id));
            reply.put("comment", r.get("comment"));
            reply.put("name", account.fullName);
            reply.put("avatar", account.avatar);
            reply.put("phone", account.phone);
            reply.put("email", account.email);
            reply.put("createTime", now());
            REPLIES.computeIfAbsent(r.get("commentId"), k -> new ArrayList<>()).add(reply);
            return ok(reply);
        });
        register("/event/comment/replies", r -> {
            if (r.account() == null) {
                return expired();
            }
            List<Map<String, Object>> page = new ArrayList<>();
            boolean started = r.get("startId").isEmpty();
            for (Map<String, Object> reply : REPLIES.getOrDefault(r.get("commentId"), new ArrayList<>())) {
                if (started && (r.getInt("limit", 0) <= 0 || page.size() < r.getInt("limit", 0))) {
                    page.add(reply);
                }
                started |= reply.get("id").equals(r.get("startId"));
            }
            return ok(page);
        });
        register("/event/comments", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            JsonObject event = Store.EVENTS.get(r.getInt("eventId", 0));
            if (event == null || !canSee(account, event)) {
                return error(ERR_NOT_ALLOWED);
            }
            // order 1: newest first; startId: only comments before it in that order
            boolean newestFirst = r.getInt("order", 1) == 1;
            List<Map<String, Object>> comments = new ArrayList<>(COMMENTS.getOrDefault(r.getInt("eventId", 0), new ArrayList<>()));
            if (newestFirst) {
                java.util.Collections.reverse(comments);
            }
            List<Map<String, Object>> page = new ArrayList<>();
            boolean started = r.get("startId").isEmpty();
            for (Map<String, Object> comment : comments) {
                if (started && (r.getInt("limit", 0) <= 0 || page.size() < r.getInt("limit", 0))) {
                    page.add(comment);
                }
                started |= comment.get("id").equals(r.get("startId"));
            }
            return ok(page);
        });
        register("/user/event-config/update", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            Map<String, Integer> config = account.eventConfig.computeIfAbsent(r.get("type"), k -> new LinkedHashMap<>());
            for (JsonElement element : parseList(r.get("data"))) {
                JsonObject item = element.getAsJsonObject();
                config.put(item.get("eventId").getAsString(), item.get("configValue").getAsInt());
            }
            return ok(true);
        });
        register("/user/event-config/get", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, Integer> e : account.eventConfig.getOrDefault(r.get("type"), new HashMap<>()).entrySet()) {
                if (String.valueOf(e.getValue()).equals(r.get("status"))) {
                    ids.add(e.getKey());
                }
            }
            return ok(ids);
        });
        register("/event/system", r -> systemEvents(r.get("modify_time"), r.getInt("typeId", 0),
                r.get("categoryId").isEmpty() ? null : Arrays.asList(r.get("categoryId").split(","))));
        register("/event/alert", r -> {
            if (!r.get("secretKey").isEmpty() && r.account() == null) {
                return expired();
            }
            return systemEvents(r.get("modify_time"), 0, Arrays.asList(r.get("categoryId").split(",")));
        });
    }

    /**
     * The accounts this one shares events with, either way.
     */
    static Set<Store.Account> friendsOf(Store.Account account) {
        Set<Store.Account> friends = new LinkedHashSet<>();
        for (JsonObject event : Store.EVENTS.values()) {
            if (!event.has("shares") || !event.get("shares").isJsonArray()) {
                continue;
            }
            for (JsonElement share : event.getAsJsonArray("shares")) {
                int target = parse(share.getAsJsonObject().get("shareWith").getAsString());
                if (owner(event) == account.id && target != account.id) {
                    friends.add(Store.ACCOUNTS.get(target));
                } else if (target == account.id && Store.ACCOUNTS.containsKey(owner(event))) {
                    friends.add(Store.ACCOUNTS.get(owner(event)));
                }
            }
        }
        friends.remove(null);
        return friends;
    }

    private static Map<String, Object> systemEvents(String modifyTime, int typeId, List<String> categories) {
        List<JsonObject> list = new ArrayList<>();
        String max = modifyTime;
        for (JsonElement element : ApiServer.dataArray("system_events.json")) {
            JsonObject event = element.getAsJsonObject();
            if ((typeId == 0 || event.get("typeId").getAsInt() == typeId)
                    && (categories == null || categories.contains(event.get("categoryId").getAsString()))
                    && modifyTime(event).compareTo(modifyTime) > 0) {
                list.add(event);
                max = modifyTime(event).compareTo(max) > 0 ? modifyTime(event) : max;
            }
        }
        Map<String, Object> reply = ok(list);
        reply.put("modifyTime", max);
        return reply;
    }

    private static Map<String, Object> uploadReply(List<JsonObject> success, List<Object> failed) {
        Map<String, Object> reply = ok(null);
        reply.put("dataSuccess", success);
        reply.put("dataError", failed);
        return reply;
    }

    /**
     * The invitations of an event the form sends come from the one who saves it.
     */
    private static void sentBy(JsonObject event, Store.Account account) {
        if (event.has("shares") && event.get("shares").isJsonArray()) {
            for (JsonElement share : event.getAsJsonArray("shares")) {
                sender(share.getAsJsonObject(), account);
            }
        }
    }

    private static void sender(JsonObject share, Store.Account account) {
        share.addProperty("senderName", account.fullName);
        share.addProperty("senderAvatar", account.avatar);
        share.addProperty("senderPhone", account.phone);
        share.addProperty("senderEmail", account.email);
    }

    private static boolean canSee(Store.Account account, JsonObject event) {
        JsonObject share = share(event, account.id);
        return owner(event) == account.id || (share != null && !"4".equals(share.get("status").getAsString()));
    }

    private static JsonObject share(JsonObject event, int userId) {
        if (event.has("shares") && event.get("shares").isJsonArray()) {
            for (JsonElement share : event.getAsJsonArray("shares")) {
                if (String.valueOf(userId).equals(share.getAsJsonObject().get("shareWith").getAsString())) {
                    return share.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * A copy without the uploader's local id, which means nothing on another device; an invited
     * reader also gets its owner and who it is shared with.
     */
    private static JsonObject forReader(JsonObject event, Store.Account reader) {
        JsonObject copy = event.deepCopy();
        copy.remove("localId");
        Store.Account owner = Store.ACCOUNTS.get(owner(event));
        if (owner != null && owner != reader && event.has("shares")) {
            copy.addProperty("ownerName", owner.fullName);
            copy.addProperty("ownerAvatar", owner.avatar);
            copy.addProperty("ownerPhone", owner.phone);
            copy.addProperty("ownerEmail", owner.email);
            List<String> ids = new ArrayList<>();
            for (JsonElement share : event.getAsJsonArray("shares")) {
                ids.add(share.getAsJsonObject().get("shareWith").getAsString());
            }
            copy.addProperty("shareWith", String.join(",", ids));
        }
        return copy;
    }

    private static int owner(JsonObject event) {
        return event.has("createBy") ? event.get("createBy").getAsInt() : -1;
    }

    private static String modifyTime(JsonObject event) {
        return event.has("modifyTime") ? event.get("modifyTime").getAsString() : "";
    }

    private static JsonArray parseList(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
