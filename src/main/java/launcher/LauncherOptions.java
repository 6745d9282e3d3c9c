/*
 * Holds the launcher's "General" tab: a language choice, a messages switch and two player colours,
 * laid out as label and control pairs. load fills the controls from strings, and the getters turn
 * them back into the strings that are written.
 */
package launcher;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * "General" tab: lines 8-11 of the options file. The colors are saved as their indexes 0..4.
 */
public class LauncherOptions extends JPanel {

	private static final long serialVersionUID = 1L;
	private String title = "General";
	/**
	 * The order matters: indexes are what get saved, so reordering this array changes what saved
	 * numbers mean.
	 */
	private String[] colors = { "Red", "Blue", "Green", "Yellow", "Black" };
	/**
	 * The names must match the strings in the file. A non-editable JComboBox ignores
	 * setSelectedItem for an item not in its list, so the previous choice stays.
	 */
	private JComboBox<String> lang = new JComboBox<String>(new String[] { "Francais", "English" });
	private JCheckBox messages = new JCheckBox();
	private JComboBox<String> color1 = new JComboBox<String>(colors);
	private JComboBox<String> color2 = new JComboBox<String>(colors);

	public LauncherOptions() {
		setLayout(new GridLayout(0, 2));
		add(new JLabel("Language"));
		add(lang);
		add(new JLabel("Messages"));
		add(messages);
		add(new JLabel("Player 1 color"));
		add(color1);
		add(new JLabel("Player 2 color"));
		add(color2);
	}

	public void load(String newLang, String newMessages, String newColor1, String newColor2) {
		lang.setSelectedItem(newLang);
		messages.setSelected(newMessages.equals("1"));
		// A value that is not a number throws NumberFormatException, and an index outside -1..4
		// makes setSelectedIndex throw IllegalArgumentException.
		color1.setSelectedIndex(Integer.parseInt(newColor1));
		color2.setSelectedIndex(Integer.parseInt(newColor2));
	}

	public String getTitle() {
		return title;
	}

	public String getLang() {
		return (String) lang.getSelectedItem();
	}

	public String getMessages() {
		return messages.isSelected() ? "1" : "0";
	}

	public String getColor1() {
		return Integer.toString(color1.getSelectedIndex());
	}

	public String getColor2() {
		return Integer.toString(color2.getSelectedIndex());
	}
}
