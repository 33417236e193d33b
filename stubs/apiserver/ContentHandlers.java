/*
 * Stands in for the content part of the app's API server: posts and albums, categories, greeting
 * cards and wishes, pictures, horoscopes, weather, videos, films, the remote settings and the texts
 * of the error codes, all read from the JSON files in data/ and filtered by the request's category,
 * modify time, search text, date, city and paging.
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
        // the texts of the error codes: all of them when one changed after modify_time, as the app
        // replaces its table with what it gets
        register("/error/list", r -> {
            JsonArray errors = ApiServer.dataArray("errors.json");
            for (JsonElement e : errors) {
                if (e.getAsJsonObject().get("modifyTime").getAsString().compareTo(r.get("modify_time")) > 0) {
                    return ok(errors);
                }
            }
            return ok(new JsonArray());
        });
        register("/albums/list", r -> ok(list("albums.json", r, "categoryId", "category_id")));
        register("/categories/list", r -> ok(list("categories.json", r, "parentId", "parent_id")));
        register("/images/list", r -> ok(list("images.json", r, "categoryId", "category_id")));
        // "start" is the page, from 1
        register("/videos/list", r -> ok(GiftHandlers.page(slice(ApiServer.dataArray("videos.json"), 0, 0), Math.max(1, r.getInt("start", 1)), r.getInt("limit", 0))));
        register("/card/categories", r -> {
            JsonObject cards = ApiServer.data("cards.json").getAsJsonObject();
            Map<String, Object> reply = ok(null);
            reply.put("categories", cards.get("categories"));
            reply.put("url", ApiServer.start() + "cards/");
            return reply;
        });
        register("/card/photos", r -> {
            JsonObject cards = ApiServer.data("cards.json").getAsJsonObject();
            Map<String, Object> reply = ok(null);
            reply.put("photos", slice(byCategory(cards.getAsJsonArray("photos"), r.getInt("categoryId", -1)), r.getInt("start", 0), r.getInt("limit", 0)));
            reply.put("url", ApiServer.start() + "cards/");
            return reply;
        });
        // a card's picture in the form the app downloads: its encrypted head, the rest of the
        // picture, then the head's length in 4 hex digits (the head is encrypted with a password
        // that is not known here, so it is only a stand-in)
        for (JsonElement photo : ApiServer.data("cards.json").getAsJsonObject().getAsJsonArray("photos")) {
            String id = photo.getAsJsonObject().get("photoId").getAsString();
            for (String width : new String[]{"640", "1080"}) {
                register("/cards/" + id + "/" + id + "_" + width + ".data", r -> {
                    byte[] head = java.util.Base64.getEncoder().encode(("card " + id).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    byte[] rest = "rest of the picture".getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    byte[] length = String.format("%04x", head.length).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    byte[] file = java.util.Arrays.copyOf(head, head.length + rest.length + 4);
                    System.arraycopy(rest, 0, file, head.length, rest.length);
                    System.arraycopy(length, 0, file, head.length + rest.length, 4);
                    return file;
                });
            }
        }
        // the Discover top cards' covers: plain one-colour pictures in data/covers
        for (JsonElement card : ApiServer.data("config.json").getAsJsonObject().getAsJsonArray("listTopSliderDiscovery")) {
            String cover = card.getAsJsonObject().get("background").getAsString();
            if (!cover.isEmpty()) register("/" + cover, r -> ApiServer.dataBytes(cover));
        }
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
                // a city is asked for by its Vietnamese or its English name
                if (cities.contains(plain(city.get("location").getAsString())) || cities.contains(plain(city.get("city").getAsString()))) {
                    // the forecast days start today; each day's hours run on into the next day
                    // as far as the current hour, a day ahead of it, and "at the moment" is the
                    // current hour's reading
                    Calendar day = Calendar.getInstance();
                    int now = day.get(Calendar.HOUR_OF_DAY);
                    List<JsonObject> hours = hourly(city.getAsJsonArray("list"), (Calendar) day.clone());
                    int first = 0;
                    for (JsonElement dayElement : city.getAsJsonArray("list")) {
                        JsonObject forecast = dayElement.getAsJsonObject();
                        forecast.addProperty("dateTime", new SimpleDateFormat("d-M-yyyy").format(day.getTime()));
                        String date = new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
                        for (String key : new String[]{"sunrise", "sunset"}) {
                            forecast.addProperty(key, date + " " + forecast.get(key).getAsString());
                        }
                        JsonArray dayHours = new JsonArray();
                        for (JsonObject hour : hours.subList(first, Math.min(hours.size(), first + 24 + now + 1))) {
                            dayHours.add(hour);
                        }
                        forecast.add("hourlyInfos", dayHours);
                        forecast.addProperty("atTheMoment", hours.get(first + now).get("temp").getAsString());
                        first += 24;
                        day.add(Calendar.DATE, 1);
                    }
                    found.add(city);
                }
            }
            return ok(found);
        });
        register("/film/list", r -> {
            // release dates are kept as days from today
            List<JsonElement> films = new ArrayList<>();
            for (JsonElement element : ApiServer.data("films.json").getAsJsonObject().getAsJsonArray("films")) {
                JsonObject film = element.getAsJsonObject();
                film.addProperty("releaseDate", day(film.remove("releaseDays").getAsInt()) + " 00:00:00");
                films.add(film);
            }
            return ok(films);
        });
        register("/film/cinemas", r -> {
            JsonObject films = ApiServer.data("films.json").getAsJsonObject();
            Map<String, Object> reply = ok(films.get("cinemas"));
            reply.put("cinemaChains", films.get("cinemaChains"));
            return reply;
        });
        register("/film/showtimes", r -> ok(showtimes(java.util.Collections.singleton(r.get("filmId")))));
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
            JsonObject data = showtimes(account.followedFilms);
            for (String filmId : account.followedFilms) {
                if (!data.getAsJsonObject("listByFilm").has(filmId)) {
                    data.getAsJsonObject("listByFilm").add(filmId, new JsonArray());
                }
            }
            return ok(data);
        });
        register("/config/list", r -> {
            JsonObject config = ApiServer.data("config.json").getAsJsonObject();
            ApiServer.CONFIG.forEach((key, value) -> config.getAsJsonObject("data").addProperty(key, value));
            // a Discover top card's cover is a picture of data/ that this server serves
            for (JsonElement card : config.getAsJsonArray("listTopSliderDiscovery")) {
                String cover = card.getAsJsonObject().get("background").getAsString();
                if (!cover.isEmpty()) card.getAsJsonObject().addProperty("background", ApiServer.start() + cover);
            }
            Map<String, Object> reply = ok(config.get("data"));
            reply.put("listTopSlider", config.get("listTopSlider"));
            reply.put("listTopSliderDiscovery", config.get("listTopSliderDiscovery"));
            return reply;
        });
    }

    /**
     * The items of the file whose itemKey is in the request's param (for a category_id, or in one of
     * its subcategories; all when it names none), changed after modify_time and titled with the search text, ordered
     * by id (order-type "desc" reverses it), one page of limit items (limit 0: all).
     */
    private static List<JsonElement> list(String file, ApiServer.Request r, String param, String itemKey) {
        String wanted = r.get(param);
        List<String> categories = new ArrayList<>(Arrays.asList(wanted.split(",")));
        for (JsonElement category : ApiServer.dataArray("categories.json")) {
            if (itemKey.equals("category_id") && categories.contains(category.getAsJsonObject().get("parent_id").getAsString())) {
                categories.add(category.getAsJsonObject().get("id").getAsString());
            }
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement element : ApiServer.dataArray(file)) {
            JsonObject item = element.getAsJsonObject();
            boolean inCategory = wanted.isEmpty() || categories.contains(item.get(itemKey).getAsString());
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
     * The showtimes of the films from today on: each show by its id in "eventList", and its id listed
     * under its date ("yyyy-MM-dd"), city, format, cinema, chain and film.
     */
    private static JsonObject showtimes(java.util.Collection<String> filmIds) {
        JsonObject films = ApiServer.data("films.json").getAsJsonObject();
        Map<String, String> cityOf = new java.util.HashMap<>(), ownerOf = new java.util.HashMap<>();
        for (Map.Entry<String, JsonElement> city : films.getAsJsonObject("cinemas").entrySet()) {
            for (Map.Entry<String, JsonElement> cinema : city.getValue().getAsJsonObject().entrySet()) {
                cityOf.put(cinema.getKey(), city.getKey());
                ownerOf.put(cinema.getKey(), cinema.getValue().getAsJsonObject().get("ownerId").getAsString());
            }
        }
        JsonObject data = new JsonObject();
        JsonObject events = new JsonObject();
        data.add("eventList", events);
        for (JsonElement element : films.getAsJsonArray("showtimes")) {
            JsonObject show = element.getAsJsonObject();
            String filmId = show.get("film_id").getAsString();
            if (!filmIds.contains(filmId)) {
                continue;
            }
            String id = show.get("id").getAsString(), theater = show.get("theaterId").getAsString();
            String date = day(show.remove("day").getAsInt());
            String start = show.remove("start").getAsString();
            show.addProperty("startTime", date + " " + start + ":00");
            int minutes = Integer.parseInt(start.substring(0, 2)) * 60 + Integer.parseInt(start.substring(3)) + 120;
            show.addProperty("endTime", date + String.format(" %02d:%02d:00", minutes / 60 % 24, minutes % 60));
            events.add(id, show);
            String[][] lists = {{"listByDate", date}, {"listByAdress", cityOf.get(theater)}, {"listByType", show.get("type").getAsString()},
                    {"listByTheater", theater}, {"listByOwner", ownerOf.get(theater)}, {"listByFilm", filmId}};
            for (String[] list : lists) {
                if (!data.has(list[0])) {
                    data.add(list[0], new JsonObject());
                }
                JsonObject map = data.getAsJsonObject(list[0]);
                if (!map.has(list[1])) {
                    map.add(list[1], new JsonArray());
                }
                map.getAsJsonArray(list[1]).add(id);
            }
        }
        for (String list : new String[]{"listByDate", "listByAdress", "listByType", "listByTheater", "listByOwner", "listByFilm"}) {
            if (!data.has(list)) {
                data.add(list, new JsonObject());
            }
        }
        return data;
    }

    /**
     * The date ("yyyy-MM-dd") so many days from today.
     */
    private static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * The forecast for each hour from day's 0:00 to the last day's 23:00, out of the readings the
     * days keep every few hours: the temperature goes in a straight line from one reading to the
     * next (and stays after the last), the sky is that of the reading before.
     */
    private static List<JsonObject> hourly(JsonArray days, Calendar day) {
        List<JsonObject> readings = new ArrayList<>();
        List<Integer> times = new ArrayList<>(); // each reading's hour counted from the first day's 0:00
        for (int d = 0; d < days.size(); d++) {
            for (JsonElement reading : days.get(d).getAsJsonObject().getAsJsonArray("hourlyInfos")) {
                readings.add(reading.getAsJsonObject());
                times.add(d * 24 + Integer.parseInt(reading.getAsJsonObject().get("hour").getAsString().split(":")[0]));
            }
        }
        List<JsonObject> hours = new ArrayList<>();
        for (int t = 0, i = 0; t < days.size() * 24; t++) {
            while (i + 1 < times.size() && times.get(i + 1) <= t) {
                i++;
            }
            int temp = readings.get(i).get("temp").getAsInt();
            if (i + 1 < times.size() && times.get(i) < t) {
                temp += Math.round((readings.get(i + 1).get("temp").getAsInt() - temp) * (t - times.get(i)) / (float) (times.get(i + 1) - times.get(i)));
            }
            JsonObject hour = new JsonObject();
            hour.addProperty("hour", t % 24 + ":00");
            hour.addProperty("temp", temp);
            hour.addProperty("iconName", readings.get(i).get("iconName").getAsString());
            hour.addProperty("date", new SimpleDateFormat("dd-MM-yyyy").format(day.getTime()));
            hours.add(hour);
            if (t % 24 == 23) {
                day.add(Calendar.DATE, 1);
            }
        }
        return hours;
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
