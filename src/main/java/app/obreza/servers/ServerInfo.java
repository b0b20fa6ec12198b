/*
 * Holds one tested server's details for display; the download speed is kept as already formatted
 * text, and the list adapter compares it as a string.
 */
package app.obreza.servers;

public class ServerInfo {

	public String name, address, country, logoUrl;
	public Boolean accessible, online;
	public int index, ping, type;
	public String downloadSpeed;

	public String getDownloadSpeed() {
		return downloadSpeed;
	}

	public void setPing(Integer ping) {
		this.ping = ping;
	}

	public String getLogoUrl() {
		return this.logoUrl;
	}

	public String getName() {
		return this.name;
	}

	public int getType() {
		return this.type;
	}
}
