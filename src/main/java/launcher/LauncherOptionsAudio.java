/*
 * Holds the launcher's "Audio" tab: two switches that load reads from strings and the getters
 * write back as "1" or "0".
 */
package launcher;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * "Audio" tab: lines 12-13 of the options file, "1" for on and "0" for off.
 */
public class LauncherOptionsAudio extends JPanel {

	private static final long serialVersionUID = 1L;
	private String title = "Audio";
	private JCheckBox music = new JCheckBox();
	private JCheckBox effects = new JCheckBox();

	public LauncherOptionsAudio() {
		setLayout(new GridLayout(0, 2));
		add(new JLabel("Music"));
		add(music);
		add(new JLabel("Sound effects"));
		add(effects);
	}

	/**
	 * Any string other than "1", such as "true" or "yes", unchecks the box. A null argument throws
	 * NullPointerException.
	 */
	public void load(String newMusic, String newEffects) {
		music.setSelected(newMusic.equals("1"));
		effects.setSelected(newEffects.equals("1"));
	}

	public String getTitle() {
		return title;
	}

	public String getMusic() {
		return music.isSelected() ? "1" : "0";
	}

	public String getEffects() {
		return effects.isSelected() ? "1" : "0";
	}
}
