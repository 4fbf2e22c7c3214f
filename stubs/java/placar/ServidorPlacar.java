package placar;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Small replacement for the score API server (api.placar.example), which can't be reached here.
 * It listens on 127.0.0.1 at a free port and answers GET of BASE + "clubes", "jogos",
 * "piratini/", "farroupilha/", "geral/" and "artilharia/" with the file of the same name plus
 * ".json" from a data folder, or 404 when that file is absent.
 */
public class ServidorPlacar implements HttpHandler {

	public static final String BASE = "/2014/carioca/";

	private final File pastaDados;
	private final HttpServer server;

	public ServidorPlacar(File pastaDados) throws IOException {
		this.pastaDados = pastaDados;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(BASE, this);
		server.start();
	}

	/** The address that FutebasCallMethods.enderecoApi takes to reach this server. */
	public String getEnderecoApi() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
	}

	public void parar() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String nome = exchange.getRequestURI().getPath().substring(BASE.length());
		if (nome.endsWith("/"))
			nome = nome.substring(0, nome.length() - 1);
		File arquivo = new File(pastaDados, nome + ".json");

		if (nome.isEmpty() || nome.contains("/") || !arquivo.isFile()) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			byte[] corpo = Files.readAllBytes(arquivo.toPath());
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, corpo.length);
			OutputStream out = exchange.getResponseBody();
			out.write(corpo);
			out.close();
		}
		exchange.close();
	}
}
