/*
 * Stand-in for the statistics portal at http://stats-portal.example/, which can't be had here. It
 * serves a small built-in data set on the JDK's HTTP server: searchindikator.php?key=K,
 * dataseriesmenu.php, dataseries.php?id=N and infografis.php?id=N. The app's URLs stay as written:
 * point Java's http.proxyHost and http.proxyPort at this server.
 * Run: java stubs/StatsPortal.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sends every request to handle, which chooses a reply by the ending of the path and builds it
 * from the fixed INDIKATOR and SERIES tables; quote escapes backslashes and double quotes for the
 * JSON strings, and send writes the UTF-8 body with its length. A path it does not serve, or an id
 * missing from the tables, gets a 404.
 */
public class StatsPortal {
    static final String BASE = "http://stats-portal.example/";

    // id, id_kategori, judul_indikator, konsep_definisi, manfaat, cara_penghitungan, data_terakhir,
    // interpretasi, sumber_data; infografis is made from the id.
    static final String[][] INDIKATOR = {
        {"1", "1", "Tingkat Pengangguran Terbuka", "Persentase pengangguran terhadap angkatan kerja.",
            "Mengukur tenaga kerja yang tidak terserap pasar kerja.", "Pengangguran dibagi angkatan kerja, dikali 100.",
            "Agustus 2024: 4,91 persen", "Makin tinggi, makin banyak angkatan kerja yang tidak bekerja.", "SAKERNAS"},
        {"2", "1", "Tingkat Partisipasi Angkatan Kerja", "Persentase angkatan kerja terhadap penduduk usia kerja.",
            "Menunjukkan besarnya penduduk usia kerja yang aktif secara ekonomi.", "Angkatan kerja dibagi penduduk usia kerja, dikali 100.",
            "Agustus 2024: 70,63 persen", "Makin tinggi, makin besar pasokan tenaga kerja.", "SAKERNAS"},
        {"3", "2", "Laju Pertumbuhan Penduduk", "Rata-rata kenaikan jumlah penduduk per tahun.",
            "Dasar perencanaan pangan, pendidikan dan kesehatan.", "Dihitung dengan rumus pertumbuhan geometrik.",
            "2010-2020: 1,25 persen per tahun", "Makin tinggi, makin cepat penduduk bertambah.", "Sensus Penduduk"},
        {"4", "3", "Inflasi", "Kenaikan harga barang dan jasa secara umum.",
            "Mengukur perubahan daya beli masyarakat.", "Perubahan Indeks Harga Konsumen antar dua periode.",
            "Desember 2024: 1,57 persen", "Makin tinggi, makin cepat harga naik.", "Survei Harga Konsumen"},
    };
    static final String[] KEYS = {"id", "id_kategori", "judul_indikator", "konsep_definisi", "manfaat",
        "cara_penghitungan", "data_terakhir", "interpretasi", "sumber_data"};

    // id, judul, then rows of tahun and nilai.
    static final String[][] SERIES = {
        {"1", "Jumlah Penduduk Indonesia (juta jiwa)", "2000", "205,1", "2010", "237,6", "2020", "270,2"},
        {"2", "Tingkat Pengangguran Terbuka (persen)", "2022", "5,86", "2023", "5,32", "2024", "4,91"},
    };

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StatsPortal::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("StatsPortal on 127.0.0.1:" + args[0]);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String value = query == null ? "" : URLDecoder.decode(query.substring(query.indexOf('=') + 1), StandardCharsets.UTF_8);
        String[] series = find(SERIES, value);
        String[] indikator = find(INDIKATOR, value);
        if (path.endsWith("/searchindikator.php")) {
            List<String> found = new ArrayList<>();
            for (String[] row : INDIKATOR) {
                if (row[2].toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))) {
                    StringBuilder json = new StringBuilder("{");
                    for (int i = 0; i < KEYS.length; i++) {
                        json.append(quote(KEYS[i])).append(':').append(quote(row[i])).append(',');
                    }
                    found.add(json.append("\"infografis\":").append(quote(BASE + "infografis.php?id=" + row[0])).append('}').toString());
                }
            }
            send(exchange, 200, "application/json", "[" + String.join(",", found) + "]");
        } else if (path.endsWith("/dataseriesmenu.php")) {
            List<String> menu = new ArrayList<>();
            for (String[] row : SERIES) {
                menu.add("{\"id\":" + quote(row[0]) + ",\"judul\":" + quote(row[1]) + "}");
            }
            send(exchange, 200, "application/json", "[" + String.join(",", menu) + "]");
        } else if (path.endsWith("/dataseries.php") && series != null) {
            StringBuilder html = new StringBuilder("<h3>" + series[1] + "</h3><table><tr><th>Tahun</th><th>Nilai</th></tr>");
            for (int i = 2; i < series.length; i += 2) {
                html.append("<tr><td>").append(series[i]).append("</td><td>").append(series[i + 1]).append("</td></tr>");
            }
            send(exchange, 200, "text/html", html.append("</table>").toString());
        } else if (path.endsWith("/infografis.php") && indikator != null) {
            send(exchange, 200, "text/html", "<h3>Infografis " + indikator[2] + "</h3><p>" + indikator[6] + "</p>");
        } else {
            send(exchange, 404, "text/plain", "Tidak ditemukan");
        }
    }

    static String[] find(String[][] rows, String id) {
        for (String[] row : rows) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
