/*
 * Plays the game on level files, mostly by calling think() directly instead of the timer, so each
 * round ends within a fixed number of ticks. Only one test starts the real timer. Tools are placed
 * by clicking a HUD slot and then a board cell. Results are read through the level number,
 * canDecreaseTool counts, isFree, enemy lookups and the win and loss flags. Two tests write their
 * own levels to a temp dir with TalraRioIO and load them as the HUD's Load does.
 */
package talraRio.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talraRio.Mouse.cell;
import static talraRio.Mouse.click;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.Point;
import java.io.File;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talraRio.Mouse;
import talraRio.TalraRioConstants;
import talraRio.TalraRioFinish;
import talraRio.TalraRioIO;
import talraRio.TalraRioSheep;

/** The game, through TalraRioGame as the applet builds it, on the level files in levels/. */
class TalraRioGameTest {
	private TalraRioGameGame game;
	private TalraRioGameHud hud;

	@BeforeEach
	void setUp() throws Exception {
		// The code base is set before TalraRioGame is built, since level 1 is expected on the
		// board right after construction. The project root is where levels/ lies.
		TalraRioConstants.codeBase = new File("").getAbsoluteFile().toURI().toURL();
		TalraRioGame applet = new TalraRioGame(null, Mouse.TILES, Mouse.DOG, Mouse.SHEEP);
		game = (TalraRioGameGame) applet.getComponent(0);
		hud = (TalraRioGameHud) applet.getComponent(1);
	}

	/** HUD tool slot n (0-based among the shown ones). */
	private void slot(int n) {
		// Slots sit in rows of five, 25 px apart across and 53 px down from (20,45), and the +8
		// aims inside the slot. Slot 7, for example, is clicked at (20+50+8, 45+53+8) = (78,106).
		click(hud, 20 + 25 * (n % 5) + 8, 45 + 53 * (n / 5) + 8);
	}

	/** Drives the round tick by tick, as the timer does, until it ends. */
	private void run() {
		game.setBGame(true);
		// The loop is capped at 5000 ticks, so a round that neither wins nor loses ends the loop
		// and fails the following assertion instead of hanging.
		for (int i = 0; i < 5000 && !game.isBWin() && !game.isBLoose(); i++)
			game.think();
	}

	@Test
	void startShowsLevelOneWithItsTools() {
		assertEquals(1, game.getLevelNumber());
		assertTrue(hud.canDecreaseTool(0) && hud.canDecreaseTool(2) && !hud.canDecreaseTool(1));
		assertEquals(80, (int) game.getPlayer().getX());
		BufferedImage screen = new BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB);
		game.paintComponent(screen.getGraphics());
		// The HUD is painted into a throwaway image, so this only checks that painting runs
		// without throwing.
		hud.paintComponent(new BufferedImage(160, 480, BufferedImage.TYPE_INT_RGB).getGraphics());
		// Pixel (88,88) lies in cell (5,5), whose corner (80,80) is where the sheep is drawn.
		assertEquals(Mouse.SHEEP.getRGB(0, 0), screen.getRGB(88, 88), "the sheep stands at (5,5)");
	}

	@Test
	void buildPlacesOnlyOnFreeCellsAndTakesBack() {
		slot(1);
		cell(game, 0, 5, MouseEvent.BUTTON1); // fence
		cell(game, 5, 5, MouseEvent.BUTTON1); // the sheep
		assertTrue(game.getPlayer().isBSelect());
		assertTrue(hud.canDecreaseTool(2));
		cell(game, 20, 5, MouseEvent.BUTTON1);
		// One placement at (20,5) uses up the only count of tool 2, so it can no longer be
		// decreased.
		assertFalse(hud.canDecreaseTool(2));
		assertFalse(game.isFree(20, 5, true));
		cell(game, 21, 5, MouseEvent.BUTTON1); // count 0: the slot is deselected
		assertTrue(game.isFree(21, 5, true));
		cell(game, 24, 5, MouseEvent.BUTTON1);
		assertTrue(game.getEnemy(24, 5).isBSelect());
		assertFalse(game.getPlayer().isBSelect());
		// A right click on a player-placed tile takes it back and returns its count.
		cell(game, 20, 5, MouseEvent.BUTTON3);
		assertTrue(hud.canDecreaseTool(2));
		assertTrue(game.isFree(20, 5, true));
	}

	@Test
	void roundIsLostToTheDogThenRetriedAndWonWithATurn() {
		run();
		assertTrue(game.isBLoose());
		// Retry is clicked on the board itself, not the HUD, and it puts the sheep back at x 80.
		click(game, 240, 344); // Retry
		assertFalse(game.isBLoose());
		assertEquals(80, (int) game.getPlayer().getX());
		slot(1);
		// This single tool at (20,5) is what turns the lost round into a win.
		cell(game, 20, 5, MouseEvent.BUTTON1);
		run();
		assertTrue(game.isBWin());
		click(game, 240, 394); // Next Level
		assertEquals(2, game.getLevelNumber());
		assertTrue(hud.canDecreaseTool(9) && hud.canDecreaseTool(10));
	}

	@Test
	void startRunsOnTheTimerAndStopPutsEverythingBack() throws InterruptedException {
		click(hud, 80, 360); // Start
		// Polls up to 100 times, 20 ms apart, for about 2 s in all, until the sheep has walked 10
		// px past its start at x 80.
		for (int i = 0; i < 100 && game.getPlayer().getX() < 90; i++)
			Thread.sleep(20);
		assertTrue(game.getPlayer().getX() >= 90, "the sheep walks");
		click(hud, 120, 430); // Next is hidden during a round
		assertEquals(1, game.getLevelNumber());
		click(hud, 80, 360); // Stop
		// Stop ends the round and restores the start position at x 80.
		assertFalse(game.isBGame());
		assertEquals(80, (int) game.getPlayer().getX());
	}

	@Test
	void previousAndNextSwitchLevelsAndWrapAfterTheLast() {
		click(hud, 120, 430);
		assertEquals(2, game.getLevelNumber());
		assertTrue(hud.canDecreaseTool(9));
		// Previous takes level 2 back to 1. The two Nexts then go 1 to 2 to 1, so the level after
		// 2 wraps to 1, which the return of tool 2 confirms.
		click(hud, 40, 410);
		assertEquals(1, game.getLevelNumber());
		click(hud, 120, 430);
		click(hud, 120, 430);
		assertEquals(1, game.getLevelNumber());
		assertTrue(hud.canDecreaseTool(2));
	}

	@Test
	void namedLevelFilePlaysAndAShotKnocksOutTheDog() {
		game.loadLevel(new File("levels/Original_2.sheep"));
		assertTrue(hud.canDecreaseTool(9));
		cell(game, 10, 10, MouseEvent.BUTTON3); // a level-made tile is not taken back
		assertFalse(game.isFree(10, 10, true));
		slot(0);
		cell(game, 10, 14, MouseEvent.BUTTON1);
		run();
		assertTrue(game.isBWin());
		// The dog that stood at (10,20) at the start of this level is gone after the round.
		assertNull(game.getEnemy(10, 20));
	}

	@Test
	void shieldProtectsFromTheDogsView() {
		game.loadLevel(new File("levels/Original_2.sheep"));
		slot(1);
		cell(game, 10, 15, MouseEvent.BUTTON1);
		game.setBGame(true);
		// The loop stops at a loss or once the sheep reaches y 304, row 19, one row above the dog
		// at row 20. The dog has seen the sheep, yet the round is not lost.
		for (int i = 0; i < 5000 && !game.isBLoose() && game.getPlayer().getY() < 19 * 16; i++)
			game.think();
		assertFalse(game.isBLoose());
		assertTrue(game.getEnemy(10, 20).isBEnemy(), "the dog sees the sheep");
	}

	/**
	 * Writes the playground, grass where it holds no tile, with the sheep at (3,5) looking right
	 * and one finish, and loads it as the HUD's Load does.
	 */
	private void load(File dir, Point[][] playground, int finishColumn, int finishRow) {
		// Cells the test left null are filled with Point(0,0) before writing.
		for (Point[] row : playground)
			for (int j = 0; j < row.length; j++)
				if (row[j] == null)
					row[j] = new Point(0, 0);
		ArrayList<TalraRioFinish> finish = new ArrayList<>();
		finish.add(new TalraRioFinish(Mouse.TILES, finishColumn * 16, finishRow * 16));
		TalraRioIO io = new TalraRioIO(Mouse.TILES, Mouse.DOG, Mouse.SHEEP);
		// Passes 22 zero tool counts, a sheep at (48,80), which is cell (3,5), with look 2, and
		// null for the dogs.
		io.setAll(playground, new int[22], new TalraRioSheep(Mouse.SHEEP, Mouse.TILES, 3 * 16, 5 * 16, 2), finish, null);
		io.writeLevel(dir + "/level.sheep");
		game.loadLevel(new File(dir, "level.sheep"));
	}

	@Test
	void levelMadeShootTileFiresOncePerPass(@TempDir File dir) {
		Point[][] playground = new Point[30][30];
		// playground[5][8] is row 5, column 8: on the sheep's row, between its start at column 3
		// and the finish at column 14.
		playground[5][8] = new Point(1, 75);
		load(dir, playground, 14, 5);
		run();
		assertTrue(game.isBWin());
	}

	@Test
	void levelWiderThanHighLoadsItsTilesByColumnAndRow(@TempDir File dir) {
		// 15 rows of 20 columns. isFree(12,5) takes the column first, so its result shows that the
		// tile at row 5, column 12 was loaded in place and not transposed.
		Point[][] playground = new Point[15][20];
		playground[5][12] = new Point(2, 73); // turns the sheep down
		load(dir, playground, 12, 10);
		assertFalse(game.isFree(12, 5, true));
		run();
		assertTrue(game.isBWin());
	}

	@Test
	void fenceAheadEndsTheRound() {
		slot(0);
		cell(game, 7, 5, MouseEvent.BUTTON1); // turn left, back towards the fence
		run();
		assertTrue(game.isBLoose());
		// x < 32 means the sheep ended in column 0 or 1, left of column 2, next to the fence at
		// (0,5).
		assertTrue(game.getPlayer().getX() < 32);
	}
}
