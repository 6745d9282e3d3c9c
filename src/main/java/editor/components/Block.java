package editor.components;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * One cell of the level, with a 1-based column and row. It shows its type number, nothing for the
 * empty type 0. The left button paints the type chosen in the editor, the right button paints 0,
 * and entering a block with a button held paints it too.
 */
public class Block extends JLabel {

	private static final long serialVersionUID = 1L;
	private Level level;
	private int numBlock;

	public Block(final Level level, int newNumBlock, final int column, final int row) {
		this.level = level;
		setHorizontalAlignment(CENTER);
		setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		setNumBlock(newNumBlock, true);

		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int button = SwingUtilities.isRightMouseButton(e) ? 2 : 1;
				level.setMousePressed(true, button);
				level.setNumBlock(column, row, button == 1 ? level.parent.getBlockType() : 0);
			}

			public void mouseReleased(MouseEvent e) {
				level.setMousePressed(false, SwingUtilities.isRightMouseButton(e) ? 2 : 1);
			}

			public void mouseEntered(MouseEvent e) {
				if (level.isMousePressed(1))
					level.setNumBlock(column, row, level.parent.getBlockType());
				else if (level.isMousePressed(2))
					level.setNumBlock(column, row, 0);
			}
		});
	}

	public int getNumBlock() {
		return numBlock;
	}

	public void setNumBlock(int newNumBlock) {
		setNumBlock(newNumBlock, false);
	}

	/**
	 * Sets the type; unless silent, a changed type marks the level modified.
	 */
	public void setNumBlock(int newNumBlock, boolean silent) {
		if (!silent && newNumBlock != numBlock)
			level.modify();
		numBlock = newNumBlock;
		setText(numBlock == 0 ? "" : Integer.toString(numBlock));
	}
}
