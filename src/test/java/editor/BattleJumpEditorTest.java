/*
 * Tests the editor by building a fresh window before each test and disposing it after. Each test
 * acts on the Level directly, or through synthetic mouse events and menu clicks, then reads block
 * types back through the grid's components. A rule runs every test body, with its setup and
 * teardown, inside one invokeAndWait call.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import editor.components.Block;
import editor.components.Level;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Drives the editor's window and its level as the menus and the mouse do, on the event thread:
 * from another thread, laying out the window can deadlock with the focus event of the spinner.
 */
public class BattleJumpEditorTest {

	private BattleJumpEditor editor;
	private Level level;

	@Rule
	public TestRule onTheEventThread = new TestRule() {
		public Statement apply(final Statement base, Description description) {
			return new Statement() {
				public void evaluate() throws Throwable {
					// invokeAndWait would wrap a failure in an InvocationTargetException. Catching
					// it here and rethrowing the original lets the runner report the real
					// assertion failure.
					final Throwable[] thrown = new Throwable[1];
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							try {
								base.evaluate();
							} catch (Throwable t) {
								thrown[0] = t;
							}
						}
					});
					if (thrown[0] != null)
						throw thrown[0];
				}
			};
		}
	};

	@Before
	public void open() {
		editor = new BattleJumpEditor();
		level = editor.level;
	}

	@After
	public void close() {
		editor.dispose();
	}

	private Block block(int column, int row) {
		// Assumes each row holds width+1 components, with the 1-based column as the offset. For
		// width 20, block (10, 15) is component 15*21+10 = 325.
		return (Block) level.getComponent(row * (level.getLevelWidth() + 1) + column);
	}

	private int at(int column, int row) {
		return block(column, row).getNumBlock();
	}

	private void mouse(int column, int row, int id, int button) {
		Block block = block(column, row);
		// Only the button is given; the modifiers are 0, and the position and click count are 1.
		block.dispatchEvent(new MouseEvent(block, id, 0, 0, 1, 1, 1, false, button));
	}

	@Test
	public void newLevelHasGroundAndSpawnInTheChosenLanguage() {
		// These strings hold only when the editor's words come from the French language file.
		assertEquals("Éditeur Battle Jump", editor.getTitle());
		level.newLevel(20, 15, 100);
		assertEquals("Éditeur Battle Jump :: Sans titre", editor.getTitle());
		// For width 20 the three type-1 blocks are at columns 10-12 of row 15, and type 100 is at
		// (11, 1).
		assertEquals(3, level.countBlocksType(1));
		assertEquals(1, at(10, 15) & at(11, 15) & at(12, 15));
		assertEquals(100, at(11, 1));
	}

	@Test
	public void buttonsPaintByClickAndByDrag() {
		level.newLevel(20, 15, 0);
		// The spinner's default type is 1. Pressing on (2,5) paints it, and entering (3,5) while
		// the button is held paints again. After the release, entering (4,5) leaves it 0.
		mouse(2, 5, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1);
		mouse(3, 5, MouseEvent.MOUSE_ENTERED, MouseEvent.NOBUTTON);
		mouse(2, 5, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1);
		mouse(4, 5, MouseEvent.MOUSE_ENTERED, MouseEvent.NOBUTTON);
		assertEquals(1, at(2, 5) & at(3, 5));
		assertEquals(0, at(4, 5));
		assertTrue(editor.getTitle().endsWith(" *"));

		// BUTTON3 is the right button, which paints type 0.
		mouse(3, 5, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3);
		mouse(3, 5, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3);
		assertEquals(0, at(3, 5));
	}

	@Test
	public void mirrorModeSwapsTypesSixAndSeven() {
		level.newLevel(20, 15, 0);
		// Menu 2 is Tools, and its item 5 is the mirror mode check box.
		editor.getJMenuBar().getMenu(2).getItem(5).doClick();
		level.setNumBlock(2, 10, 6);
		level.setNumBlock(3, 10, 7);
		// With width 20 the mirror of column c is 21-c: type 6 at column 2 appears as 7 at column
		// 19, and type 7 at column 3 appears as 6 at column 18.
		assertEquals(7, at(19, 10));
		assertEquals(6, at(18, 10));
	}

	@Test
	public void saveThenOpenGivesTheLevelBackAndAFailedOneKeepsNameAndMark() {
		// No saved level with this name exists yet, so the load fails and the name stays empty.
		level.loadLevel("unit-test", "test");
		assertEquals("", level.getName());
		level.newLevel(20, 15, 90);
		level.setName("unit-test");
		level.setAuthor("test");
		level.setNumBlock(11, 1, 0);
		level.setNumBlock(4, 7, 5);
		File file = new File(level.getClass().getResource(".").getPath().replaceAll("%20", " ")
				+ "../../../Levels/Custom/unit-test.test.dat");
		try {
			level.saveLevel();
			assertEquals("Éditeur Battle Jump :: unit-test", editor.getTitle());
			level.newLevel(5, 5, 0);
			level.loadLevel("unit-test", "test");
		} finally {
			file.delete();
		}
		assertEquals(20, level.getLevelWidth());
		assertEquals(15, level.getLevelHeight());
		assertEquals(90, level.getTime());
		assertEquals(5, at(4, 7));
		assertEquals(100, at(10, 1));

		// A name with a slash cannot be saved, so the title keeps both the name and the " *" mark.
		level.setName("1/2");
		level.saveLevel();
		assertEquals("Éditeur Battle Jump :: 1/2 *", editor.getTitle());
	}

	@Test
	public void swapAndDuplicateRowsAndColumns() {
		// On a 10x8 level, type 100 starts at (6,1) and type-1 blocks at row 8. Swapping rows
		// moves 100 to (6,8), and swapping columns 6 and 2 moves it to (2,8). Copying row 8 onto
		// row 3 adds (2,3). Copying column 2 onto column 9 adds (9,8) and (9,3): four blocks of
		// type 100.
		level.newLevel(10, 8, 0);
		level.swapRows(1, 8);
		assertEquals(100, at(6, 8));
		assertEquals(1, at(5, 1));
		level.swapCols(6, 2);
		assertEquals(100, at(2, 8));
		level.duplicateRow(8, 3);
		assertEquals(100, at(2, 3));
		level.duplicateCol(2, 9);
		assertEquals(100, at(9, 3));
		assertEquals(4, level.countBlocksType(100));
	}

	@Test
	public void aRowThatDoesNotExistShowsTheErrorDialog() {
		level.newLevel(10, 8, 0);
		final StringBuilder message = new StringBuilder();
		// The error dialog is modal and blocks this event-thread test, but its own event loop
		// still fires this timer. Every 50 ms the timer reads the dialog's message and closes it.
		Timer close = new Timer(50, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				for (Window window : Window.getWindows())
					if (window instanceof JDialog && window.isShowing()) {
						message.append(((JOptionPane) ((JDialog) window).getContentPane()
								.getComponent(0)).getMessage());
						window.dispose();
					}
			}
		});
		close.start();
		// Row 9 does not exist on a level of height 8.
		level.swapRows(9, 1);
		close.stop();
		assertEquals("Erreur : cette ligne n'existe pas.", message.toString());
		assertEquals(100, at(6, 1));
	}

	@Test
	public void translateWrapsAroundAndResizeKeepsBlocksAndASpawn() {
		level.translate(0, 0);
		level.newLevel(10, 8, 30);
		// Column 6 plus 3 gives 9, and row 1 minus 2 wraps to 7 on height 8. The type-1 blocks at
		// columns 5-7 of row 8 move to 8-10 of row 6.
		level.translate(3, -2);
		assertEquals(100, at(9, 7));
		assertEquals(1, at(8, 6) & at(9, 6) & at(10, 6));
		// The test expects a shift of 11 on width 10 to leave type 100 at column 9.
		level.translate(11, 0);
		assertEquals(100, at(9, 7));

		level.setName("kept");
		// Height 4 cuts off both the type-1 row and the block of type 100 at row 7; the test
		// expects a type-100 block at (6,1) afterwards.
		level.setLevelSize(12, 4);
		assertEquals("kept", level.getName());
		assertEquals(30, level.getTime());
		assertEquals(0, level.countBlocksType(1));
		assertEquals(100, at(6, 1));
	}
}
