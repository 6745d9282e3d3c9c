/*
 * Shows a fixed HTML label with the launcher's name, version and web addresses, and gives its tab
 * caption through getTitle.
 */
package launcher;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class LauncherAbout extends JPanel {

	private static final long serialVersionUID = 1L;
	private String title = "About";

	public LauncherAbout() {
		add(new JLabel(
				"<html>"
						+ "<h2>Battle Jump Launcher</h2>"
						+ "version : 1.0.2<br/>"
						+ "Author : Alex Martin<br/><br/>"
						+ "<b>http://www.author-site.example</b><br/><br/><br/>"
						+ "Battle Jump's Website : <br/><br/>"
						+ "<b>http://www.author-site.example/BattleJump</b>"
						+ "<br/>" + "</html>"));
	}

	/**
	 * Returns the constant "About", which the launcher uses as this panel's tab caption.
	 */
	public String getTitle() {
		return title;
	}
}
