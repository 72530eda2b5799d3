package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Replacement of the app's server, which can't be had: keeps posts and links in memory, seeded
 * from stubs/server/seed.tsv, serves the posts' placeholder image and answers the app's form
 * posts with {"code":"0","msg":...,"data":...}. By hand, from the project folder:
 * java stubs/server/server/StubServer.java 18089
 */
public class StubServer {
  private static final String[] POST = {"id", "user_id", "nickname", "remark_name", "head_img", "dynamic_title",
      "dynamic_img", "source_dynamic_id", "share_time", "date", "sort", "status"};
  private static final String[] LINK = {"id", "link_name", "url"};
  public final List<Map<String, Object>> posts = new ArrayList<>();
  public final List<Map<String, Object>> links = new ArrayList<>();
  public final Map<String, Integer> reports = new HashMap<>();
  private final Map<String, Long> refreshed = new HashMap<>();
  private final HttpServer server;
  private int nextLinkId;

  public StubServer(int port) throws IOException {
    for (String line : Files.readAllLines(Paths.get("stubs/server/seed.tsv"))) {
      if (line.startsWith("#")) continue;
      String[] cells = line.replace("img/", "http://127.0.0.1:" + port + "/img/").split("\t", -1);
      boolean post = cells[0].equals("post");
      Map<String, Object> row = new LinkedHashMap<>();
      for (int i = 0; i < (post ? POST : LINK).length; i++) row.put((post ? POST : LINK)[i], cells[i + 1]);
      if (post) {
        row.put("sort", Integer.parseInt(cells[11]));
        posts.add(row);
      } else {
        links.add(row);
        nextLinkId = Math.max(nextLinkId, Integer.parseInt(cells[1]));
      }
    }
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/img/", exchange -> send(exchange, "image/png", Files.readAllBytes(Paths.get("stubs/server/placeholder.png"))));
    server.createContext("/", exchange -> {
      Map<String, String> form = new HashMap<>();
      for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
        String[] field = pair.split("=", 2);
        if (field.length == 2) form.put(field[0], URLDecoder.decode(field[1], StandardCharsets.UTF_8));
      }
      String reply = answer(exchange.getRequestURI().getPath().substring(1), form);
      send(exchange, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    });
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException {
    new StubServer(Integer.parseInt(args[0]));
  }

  private synchronized String answer(String path, Map<String, String> form) {
    String id = form.get("id");
    switch (path) {
      case "trend/list":
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> post : posts) {
          if (post.get("user_id").equals(form.get("user_id")) && post.get("status").equals(form.get("status"))) mine.add(post);
        }
        return reply("0", page(mine, form));
      case "link/list":
        return reply("0", page(links, form));
      case "link/save":
        Map<String, Object> link = find(links, id);
        if (link == null) {
          link = new LinkedHashMap<>();
          link.put("id", String.valueOf(++nextLinkId));
          links.add(0, link);
        }
        link.put("link_name", form.get("link_name"));
        link.put("url", form.get("url"));
        return reply("0", link);
      case "link/supply":
        reports.merge(form.get("url"), 1, Integer::sum);
        return reply("0", null);
    }
    List<Map<String, Object>> table = path.startsWith("link/") ? links : posts;
    Map<String, Object> row = find(table, id);
    if (row == null) return reply("10001", "不存在或已删除");
    switch (path) {
      case "trend/detail":
        return reply("0", row);
      case "trend/refresh":
        if (System.currentTimeMillis() - refreshed.getOrDefault(id, 0L) < 60000) return reply("10007", "一分钟内只能刷新一次");
        refreshed.put(id, System.currentTimeMillis());
        row.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        break;
      case "trend/top":
        row.put("sort", (Integer) row.get("sort") == 0 ? 1 : 0);
        break;
      case "trend/downline":
        row.put("status", "2");
        break;
      case "trend/edit":
        row.put("dynamic_title", form.get("dynamic_title"));
        break;
      case "trend/del":
      case "link/del":
        table.remove(row);
        break;
    }
    return reply("0", null);
  }

  private static Map<String, Object> find(List<Map<String, Object>> table, String id) {
    for (Map<String, Object> row : table) {
      if (row.get("id").equals(id)) return row;
    }
    return null;
  }

  private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> form) {
    if (!form.containsKey("limit")) return rows;
    int limit = Integer.parseInt(form.get("limit"));
    int from = Math.min(rows.size(), (Integer.parseInt(form.get("page")) - 1) * limit);
    return rows.subList(from, Math.min(rows.size(), from + limit));
  }

  private static String reply(String code, Object data) {
    boolean ok = code.equals("0");
    return "{\"code\":\"" + code + "\",\"msg\":" + json(ok ? "ok" : data) + ",\"data\":" + json(ok ? data : null) + "}";
  }

  private static String json(Object value) {
    if (value == null || value instanceof Number) return String.valueOf(value);
    StringJoiner out;
    if (value instanceof List) {
      out = new StringJoiner(",", "[", "]");
      for (Object item : (List<?>) value) out.add(json(item));
    } else if (value instanceof Map) {
      out = new StringJoiner(",", "{", "}");
      for (Map.Entry<?, ?> field : ((Map<?, ?>) value).entrySet()) out.add(json(field.getKey()) + ":" + json(field.getValue()));
    } else {
      return "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
    return out.toString();
  }

  private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
