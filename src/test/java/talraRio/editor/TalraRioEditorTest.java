/*
 * Drives the level editor through simulated clicks on its board and HUD. Results are read through
 * HUD getters or, by reflection, through private board fields. Each test gets a fresh editor from
 * setUp. The placePlayers helper builds one scene used by both the player-mode test and the save
 * test. The save test writes with one TalraRioIO, reads back with another and compares every part.
 */
package talraRio.editor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talraRio.Mouse.cell;
import static talraRio.Mouse.click;
import static talraRio.Mouse.field;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talraRio.Mouse;
import talraRio.TalraRioEnemy;
import talraRio.TalraRioFinish;
import talraRio.TalraRioIO;
import talraRio.TalraRioSheep;

/** The editor, through TalraRioEditor's board and HUD as the applet builds them. */
class TalraRioEditorTest {
	private TalraRioEditorGame game;
	private TalraRioEditorHud hud;

	@BeforeEach
	void setUp() {
		// The editor is built with null as its first argument. Its board and HUD are its first and
		// second children.
		TalraRioEditor editor = new TalraRioEditor(null, Mouse.TILES, Mouse.DOG, Mouse.SHEEP);
		game = (TalraRioEditorGame) editor.getComponent(0);
		hud = (TalraRioEditorHud) editor.getComponent(1);
	}

	/**
	 * The playground is indexed row first, then column, so tile(3,3) and a click on cell (3,3)
	 * address the same square. The tile test reads a variant from each Point's x and the tile
	 * value from its y.
	 */
	private Point tile(int column, int row) throws ReflectiveOperationException {
		Point[][] playground = field(game, "aPlayground");
		return playground[row][column];
	}

	private JTextField toolField(int i) {
		return (JTextField) hud.getComponent(i);
	}

	/** Player mode: a sheep at (5,10) turned right, a dog at (15,10) looking left 4 wide, a finish at (10,20). */
	private void placePlayers() {
		click(hud, 125, 25); // Player
		click(hud, 88, 88); // sheep
		cell(game, 4, 10, MouseEvent.BUTTON1);
		// The first click lands at pixel (72,168), the second at (88,168). The single sheep is
		// moved rather than duplicated, so its x ends at 5 * 16 = 80.
		cell(game, 5, 10, MouseEvent.BUTTON1); // one sheep: it moves
		click(hud, 88, 118); // dog
		cell(game, 15, 10, MouseEvent.BUTTON1);
		// A second dog stands at (15,11); the Delete at the end removes it, leaving one dog.
		cell(game, 15, 11, MouseEvent.BUTTON1);
		click(hud, 88, 148); // finish
		cell(game, 10, 20, MouseEvent.BUTTON1);
		cell(game, 5, 10, MouseEvent.BUTTON1); // taken by the sheep
		cell(game, 0, 0, MouseEvent.BUTTON3); // deselect
		cell(game, 5, 10, MouseEvent.BUTTON1);
		// The look and width buttons act on whichever figure was last selected: first the sheep,
		// then the dog at (15,10), then the dog at (15,11).
		click(hud, 133, 290);
		click(hud, 133, 290); // look 4 -> 2
		cell(game, 15, 10, MouseEvent.BUTTON1);
		click(hud, 88, 290); // look 4 -> 6
		click(hud, 133, 311);
		click(hud, 133, 311); // width 2 -> 4
		cell(game, 15, 11, MouseEvent.BUTTON1);
		click(hud, 90, 337); // Delete
	}

	@Test
	void tileModePlacesCyclesAndCopiesTiles() throws ReflectiveOperationException {
		click(hud, 45, 78); // fence, value 1
		cell(game, 3, 3, MouseEvent.BUTTON1);
		assertEquals(1, tile(3, 3).y);
		int variant = tile(3, 3).x;
		Mouse.wheel(game, 3, 3, 1);
		// A wheel rotation of 1 advances the variant by one and wraps after 3, so variant 3
		// becomes 0.
		assertEquals((variant + 1) % 4, tile(3, 3).x);
		click(hud, 96, 231); // level-made direction tile, value 67
		cell(game, 4, 4, MouseEvent.BUTTON1);
		assertEquals(new Point(0, 73), tile(4, 4));
		// The left click at (6,6) paints the copied fence, value 1, even though the HUD's last
		// chosen tile was the 67 one.
		cell(game, 3, 3, MouseEvent.BUTTON3); // copies the fence into the selection
		cell(game, 6, 6, MouseEvent.BUTTON1);
		assertEquals(1, tile(6, 6).y);
	}

	@Test
	void toolModeCountsAreClampedAndNonNumbersAreZero() {
		click(hud, 80, 25); // Tool
		assertTrue(toolField(0).isVisible());
		// Out-of-range and non-numeric entries show the clamping: 70 becomes the upper bound 50,
		// -3 becomes 0 and "abc" becomes 0. After getATools the first field reads "50".
		toolField(0).setText("70");
		toolField(1).setText("-3");
		toolField(2).setText("abc");
		toolField(21).setText("7");
		int[] tools = hud.getATools();
		// One count for each of the 22 tool fields, index 21 being the last.
		assertEquals(22, tools.length);
		assertArrayEquals(new int[] { 50, 0, 0, 7 }, new int[] { tools[0], tools[1], tools[2], tools[21] });
		assertEquals("50", toolField(0).getText());
	}

	@Test
	void playerModePlacesSelectsTurnsWidensAndDeletes() throws ReflectiveOperationException {
		placePlayers();
		TalraRioSheep player = field(game, "player");
		ArrayList<TalraRioEnemy> enemies = field(game, "enemies");
		ArrayList<TalraRioFinish> finish = field(game, "finish");
		// 80 is column 5 times the 16-pixel cell size.
		assertEquals(80, (int) player.getX());
		assertEquals(2, player.getCurrentLook());
		assertEquals(1, enemies.size());
		assertEquals(6, enemies.get(0).getCurrentLook());
		assertEquals(4, enemies.get(0).getWidthLook());
		assertEquals(1, finish.size());
	}

	@Test
	void savedLevelReadsBackFromTheChosenFile(@TempDir File dir) throws ReflectiveOperationException {
		placePlayers();
		click(hud, 45, 78);
		cell(game, 3, 3, MouseEvent.BUTTON1);
		toolField(2).setText("1");
		// what setSave hands to TalraRioIO once the user has chosen the file
		TalraRioIO save = new TalraRioIO(Mouse.TILES, Mouse.DOG, Mouse.SHEEP);
		// setAll receives the board's playground, the HUD's counts, the sheep, the finishes and
		// the dogs, just as the editor holds them.
		save.setAll(field(game, "aPlayground"), hud.getATools(), field(game, "player"), field(game, "finish"),
				field(game, "enemies"));
		save.writeLevel(dir + "/mine.sheep");

		TalraRioIO load = new TalraRioIO(Mouse.TILES, Mouse.DOG, Mouse.SHEEP);
		load.readLevel(new File(dir, "mine.sheep"));
		// assertArrayEquals compares the 2D Point arrays deeply, so every tile's variant and value
		// must survive the round trip, including the fence at (3,3).
		assertArrayEquals((Point[][]) field(game, "aPlayground"), load.getAPlayground());
		assertArrayEquals(hud.getATools(), load.getATools());
		assertEquals(80, (int) load.getPlayer().getX());
		assertEquals(160, (int) load.getPlayer().getY());
		assertEquals(2, load.getPlayer().getCurrentLook());
		TalraRioEnemy dog = load.getEnemies().get(0);
		// Dog cell (15,10) becomes pixel (240,160); finish cell (10,20) becomes (160,320).
		assertEquals(new Point(240, 160), new Point((int) dog.getX(), (int) dog.getY()));
		assertEquals(6, dog.getCurrentLook());
		assertEquals(4, dog.getWidthLook());
		assertEquals(new Point(160, 320), new Point((int) load.getFinish().get(0).getX(), (int) load.getFinish().get(0).getY()));
	}
}
