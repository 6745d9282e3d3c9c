/*
 * Builds the level editor window around one Level: three menus whose items all go through a single
 * listener, and a spinner above the grid. The listener maps each item's command string to a Level
 * call, taking its numbers from prefilled input dialogs. The Level gets the frame in its
 * constructor, so a Block can read the spinner's type through level.parent. The mirror mode item
 * lives in the Tools menu but has no listener; its state is only read through isMirrorMode.
 */
package editor;

import editor.components.Level;
import editor.managers.LangManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Level editor window: the level grid, the block type that the left button paints, and menus
 * that call the level's methods with the values asked in dialogs.
 */
public class BattleJumpEditor extends JFrame {

	private static final long serialVersionUID = 1L;
	private LangManager lang = LangManager.getInstance();
	/**
	 * Starts at type 1 with a minimum of 0, no maximum and a step of 1; 0 is the type that Block
	 * shows as empty.
	 */
	private JSpinner blockType = new JSpinner(new SpinnerNumberModel(1, 0, null, 1));
	private JCheckBoxMenuItem mirrorMode = new JCheckBoxMenuItem(lang.getWord("MirrorMode"));
	/**
	 * Package-private so that the test in the same package can reach the level directly.
	 */
	Level level;

	/**
	 * Every menu item carries its word key as action command. A cancelled dialog or a value that is
	 * not a number does nothing.
	 */
	private ActionListener menuListener = new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			String command = evt.getActionCommand();
			try {
				// If any of the three dialogs is cancelled, ask returns null and Integer.parseInt
				// throws NumberFormatException. The catch below swallows it, so newLevel runs only
				// when all three values parse.
				if (command.equals("New"))
					level.newLevel(askNumber("Width", level.getLevelWidth()),
							askNumber("Height", level.getLevelHeight()),
							askNumber("Time", level.getTime()));
				else if (command.equals("Open")) {
					String name = ask("Name", level.getName());
					// The author is asked only when the name was given, so cancelling the first
					// dialog skips the second one.
					String author = name == null ? null : ask("Author", level.getAuthor());
					if (author != null)
						level.loadLevel(name, author);
				} else if (command.equals("Save"))
					level.saveLevel();
				else if (command.equals("Name")) {
					String name = ask("Name", level.getName());
					if (name != null)
						level.setName(name);
				} else if (command.equals("Author")) {
					String author = ask("Author", level.getAuthor());
					if (author != null)
						level.setAuthor(author);
				} else if (command.equals("Time"))
					level.setTime(askNumber("Time", level.getTime()));
				else if (command.equals("Resize"))
					level.setLevelSize(askNumber("Width", level.getLevelWidth()),
							askNumber("Height", level.getLevelHeight()));
				else if (command.equals("SwapRows"))
					level.swapRows(askNumber("FirstRow", ""), askNumber("SecondRow", ""));
				else if (command.equals("SwapCols"))
					level.swapCols(askNumber("FirstCol", ""), askNumber("SecondCol", ""));
				else if (command.equals("DuplicateRow"))
					level.duplicateRow(askNumber("FirstRow", ""), askNumber("SecondRow", ""));
				else if (command.equals("DuplicateCol"))
					level.duplicateCol(askNumber("FirstCol", ""), askNumber("SecondCol", ""));
				else if (command.equals("Translate"))
					level.translate(askNumber("MoveRight", "0"), askNumber("MoveDown", "0"));
			} catch (NumberFormatException e) {
			}
		}
	};

	public BattleJumpEditor() {
		setSize(800, 600);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The level must exist before it is wrapped in the scroll pane below.
		level = new Level(this);

		JMenuBar bar = new JMenuBar();
		addMenu(bar, "File", "New", "Open", "Save");
		addMenu(bar, "Level", "Name", "Author", "Time", "Resize");
		// The menu is kept so that the mirror mode item comes sixth, at index 5, after the five
		// action items.
		JMenu tools = addMenu(bar, "Tools", "SwapRows", "SwapCols", "DuplicateRow", "DuplicateCol",
				"Translate");
		tools.add(mirrorMode);
		setJMenuBar(bar);

		JPanel head = new JPanel();
		head.add(new JLabel(lang.getWord("Block")));
		head.add(blockType);
		add(head, BorderLayout.NORTH);
		// The scroll pane lets a grid larger than the 800x600 window be scrolled.
		add(new JScrollPane(level), BorderLayout.CENTER);

		setLocationRelativeTo(getParent());
		setVisible(true);
	}

	/**
	 * Each label is looked up in the language file, but the command stays the raw key. This keeps
	 * the listener's comparisons the same in every language.
	 */
	private JMenu addMenu(JMenuBar bar, String key, String... items) {
		JMenu menu = new JMenu(lang.getWord(key));
		for (String item : items) {
			JMenuItem menuItem = menu.add(lang.getWord(item));
			menuItem.setActionCommand(item);
			menuItem.addActionListener(menuListener);
		}
		return bar.add(menu);
	}

	/**
	 * Asks a value, prefilled with the given one; null when the dialog is cancelled.
	 */
	private String ask(String key, Object value) {
		return JOptionPane.showInputDialog(this, lang.getWord(key), value);
	}

	/**
	 * Throws NumberFormatException on a cancelled dialog (null) or on text such as "abc". Only the
	 * menu listener catches it.
	 */
	private int askNumber(String key, Object value) {
		return Integer.parseInt(ask(key, value));
	}

	public boolean isMirrorMode() {
		return mirrorMode.isSelected();
	}

	/**
	 * The type that the left button paints.
	 */
	public int getBlockType() {
		// The cast holds because the spinner's model was built from Integer values.
		return (Integer) blockType.getValue();
	}

	public static void main(String[] args) {
		new BattleJumpEditor();
	}
}
