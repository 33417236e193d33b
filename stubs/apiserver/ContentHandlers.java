/*
 * Stands in for the content part of the app's API server: posts and albums, categories, greeting
 * cards and wishes, pictures, horoscopes, weather, videos, films and the remote settings, all read
 * from the JSON files in data/ and filtered by the request's category, modify time, search text,
 * date, city and paging.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.ERR_NOT_FOUND;
import static apiserver.ApiServer.error;
import static apiserver.ApiServer.expired;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.register;

class ContentHandlers {

    static void install() {
        register("/posts/list", r -> ok(list("posts.json", r, "categoryId", "category_id")));
        register("/posts/detail", r -> {
            for (JsonElement post : ApiServer.dataArray("posts.json")) {
                if (post.getAsJsonObject().get("id").getAsInt() == r.getInt("postId", -1)) {
                    return ok(post);
                }
            }
            return error(ERR_NOT_FOUND);
        });
        register("/albums/list", r -> ok(list("albums.json", r, "categoryId", "category_id")));
        register("/categories/list", r -> ok(list("categories.json", r, "parentId", "parent_id")));
        register("/images/list", r -> ok(list("images.json", r, "categoryId", "category_id")));
        register("/videos/list", r -> ok(slice(ApiServer.dataArray("videos.json"), r.getInt("start", 0), r.getInt("limit", 0))));
        register("/card/categories", r -> {
            JsonObject cards = ApiServer.data("cards.json").getAsJsonObject();
            Map<String, Object> reply = ok(null);
            reply.put("categories", cards.get("categories"));
            reply.put("url", cards.get("url").getAsString());
            return reply;
        });
        register("/card/photos", r -> {
            JsonObject cards = ApiServer.data("cards.json").getAsJsonObject();
            Map<String, Object> reply = ok(null);
            reply.put("photos", slice(byCategory(cards.getAsJsonArray("photos"), r.getInt("categoryId", -1)), r.getInt("start", 0), r.getInt("limit", 0)));
            reply.put("url", cards.get("url").getAsString());
            return reply;
        });
        register("/card/wishes", r -> {
            JsonObject cards = ApiServer.data("cards.json").getAsJsonObject();
            Map<String, Object> reply = ok(null);
            reply.put("listWish", slice(byCategory(cards.getAsJsonArray("wishes"), r.getInt("categoryId", -1)), r.getInt("start", 0), r.getInt("limit", 0)));
            return reply;
        });
        register("/horoscope/daily", r -> ok(dated("horoscope.json", r.get("date"))));
        register("/tuvi/daily", r -> ok(dated("tuvi.json", r.get("date"))));
        register("/weather/list", r -> {
            List<String> cities = new ArrayList<>();
            for (String city : r.get("cities").split(",")) {
                cities.add(plain(city));
            }
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement element : ApiServer.dataArray("weather.json")) {
                JsonObject city = element.getAsJsonObject();
                if (cities.contains(plain(city.get("location").getAsString()))) {
                    // the forecast days start today
                    Calendar day = Calendar.getInstance();
                    for (JsonElement dayElement : city.getAsJsonArray("list")) {
                        JsonObject forecast = dayElement.getAsJsonObject();
                        forecast.addProperty("dateTime", new SimpleDateFormat("d-M-yyyy").format(day.getTime()));
                        for (JsonElement hour : forecast.getAsJsonArray("hourlyInfos")) {
                            hour.getAsJsonObject().addProperty("date", new SimpleDateFormat("dd-MM-yyyy").format(day.getTime()));
                        }
                        day.add(Calendar.DATE, 1);
                    }
                    found.add(city);
                }
            }
            return ok(found);
        });
        register("/film/list", r -> {
            JsonObject films = ApiServer.data("films.json").getAsJsonObject();
            return ok(films.get("films"));
        });
        register("/film/cinemas", r -> {
            JsonObject films = ApiServer.data("films.json").getAsJsonObject();
            Map<String, Object> reply = ok(films.get("cinemas"));
            reply.put("cinemaChains", films.get("cinemaChains"));
            return reply;
        });
        register("/film/showtimes", r -> {
            JsonObject showtimes = ApiServer.data("films.json").getAsJsonObject().getAsJsonObject("showtimes");
            JsonObject data = new JsonObject();
            if (showtimes.has(r.get("filmId"))) {
                data.add(r.get("filmId"), showtimes.get(r.get("filmId")));
            }
            return ok(data);
        });
        register("/film/follow", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            if (r.getInt("status", 0) == 1) {
                account.followedFilms.add(r.get("filmId"));
            } else {
                account.followedFilms.remove(r.get("filmId"));
            }
            return ok(true);
        });
        // the followed films and their showtimes, in the maps FilmFollowActivity reads
        register("/film/follows", r -> {
            Store.Account account = r.account();
            if (account == null) {
                return expired();
            }
            JsonObject showtimes = ApiServer.data("films.json").getAsJsonObject().getAsJsonObject("showtimes");
            JsonObject byFilm = new JsonObject();
            JsonObject events = new JsonObject();
            for (String filmId : account.followedFilms) {
                byFilm.add(filmId, new JsonObject());
                if (showtimes.has(filmId)) {
                    events.add(filmId, showtimes.get(filmId));
                }
            }
            JsonObject data = new JsonObject();
            data.add("listByFilm", byFilm);
            data.add("eventList", events);
            for (String key : new String[]{"listByDate", "listByAdress", "listByType", "listByTheater", "listByOwner"}) {
                data.add(key, new JsonObject());
            }
            return ok(data);
        });
        register("/config/list", r -> {
            JsonObject config = ApiServer.data("config.json").getAsJsonObject();
            ApiServer.CONFIG.forEach((key, value) -> config.getAsJsonObject("data").addProperty(key, value));
            Map<String, Object> reply = ok(config.get("data"));
            reply.put("listTopSlider", config.get("listTopSlider"));
            reply.put("listTopSliderDiscovery", config.get("listTopSliderDiscovery"));
            return reply;
        });
    }

    /**
     * The items of the file whose itemKey is in the request's param (all when it names none),
     * changed after modify_time and titled with the search text, ordered by id (order-type "desc"
     * reverses it), one page of limit items (limit 0: all).
     */
    private static List<JsonElement> list(String file, ApiServer.Request r, String param, String itemKey) {
        String wanted = r.get(param);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement element : ApiServer.dataArray(file)) {
            JsonObject item = element.getAsJsonObject();
            boolean inCategory = wanted.isEmpty() || Arrays.asList(wanted.split(",")).contains(item.get(itemKey).getAsString());
            String modified = item.has("modify_time") ? item.get("modify_time").getAsString() : "";
            String search = r.get("search").toLowerCase();
            boolean matches = search.isEmpty() || item.get("title").getAsString().toLowerCase().contains(search);
            if (inCategory && matches && modified.compareTo(r.get("modify_time")) > 0) {
                items.add(item);
            }
        }
        items.sort((a, b) -> a.getAsJsonObject().get("id").getAsInt() - b.getAsJsonObject().get("id").getAsInt());
        if ("desc".equalsIgnoreCase(r.get("order-type"))) {
            java.util.Collections.reverse(items);
        }
        return GiftHandlers.page(items, Math.max(1, r.getInt("page", 1)), r.getInt("limit", 0));
    }

    /**
     * Lower case without Vietnamese marks, so "Ha Noi" finds "Hà Nội".
     */
    private static String plain(String text) {
        return Normalizer.normalize(text.trim().toLowerCase(), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").replace('đ', 'd');
    }

    private static JsonArray byCategory(JsonArray items, int categoryId) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                found.add(item);
            }
        }
        return found;
    }

    private static List<JsonElement> slice(JsonArray items, int start, int limit) {
        List<JsonElement> list = new ArrayList<>();
        for (int i = Math.max(0, start); i < items.size() && (limit <= 0 || list.size() < limit); i++) {
            list.add(items.get(i));
        }
        return list;
    }

    /**
     * The readings of the file, each given the requested date ("yyyy-MM-dd").
     */
    private static List<JsonElement> dated(String file, String date) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement element : ApiServer.dataArray(file)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("date", date);
            list.add(item);
        }
        return list;
    }
}
