/*
 * Runs one level of the puzzle: it loads a tile grid and pieces from TalraRioIO, lets the player
 * place and remove tools on a 16-pixel grid, and then steps the simulation on a timer until a win
 * or a loss. loadAll turns level data into entities, and the mouse handlers edit those entities
 * and the HUD's tool counts. On each tick, think advances the entities, then the enemies, then the
 * sheep. The flags bBuild, bGame, bWin and bLoose share the mode: building until start, ticking
 * until setBWin or setBLoose, then only the overlay buttons respond. stop always ends in init,
 * which resets the pieces to their starting state.
 */
package talraRio.game;

import talraRio.TalraRioButton;
import talraRio.TalraRioConstants;
import talraRio.TalraRioEnemy;
import talraRio.TalraRioEntity;
import talraRio.TalraRioFileFilter;
import talraRio.TalraRioFinish;
import talraRio.TalraRioGameEntity;
import talraRio.TalraRioGameEntityShield;
import talraRio.TalraRioGameEntityShoot;
import talraRio.TalraRioGameEntityWay;
import talraRio.TalraRioIO;
import talraRio.TalraRioSheep;
import talraRio.TalraRioTimer;
import talraRio.TalraRioTimerInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

public class TalraRioGameGame extends JComponent implements TalraRioTimerInterface, MouseListener, MouseMotionListener {
	private static final long serialVersionUID = 1L;
	private BufferedImage iBackground;
	private BufferedImage iTiles;
	private BufferedImage iAnalysis;
	/**
	 * Level grid indexed [row][column]. Each Point names a 16-pixel cell in the tile sheet, and
	 * its y (the sheet row) decides passability in the isFree methods and whether loadAll turns
	 * the cell into a fixed entity.
	 */
	private Point[][] aPlayground;
	private ArrayList<TalraRioGameEntity> gameEntity;
	private TalraRioSheep player;
	private ArrayList<TalraRioFinish> finish;
	private ArrayList<TalraRioEnemy> enemies;
	private TalraRioButton[] buttons;
	private TalraRioGameHud hud;
	private TalraRioIO sheepIO;
	/**
	 * Selected tool id from 0 to 21, or -1 when nothing is selected; setCurrentTile and the
	 * placement code map it to a tile-sheet cell.
	 */
	private int currentTile;
	private BufferedImage iCurrentTile;
	/**
	 * Grid cell of the placement preview; mouseExited sets both to -1 so render skips the preview.
	 */
	private int mouseX, mouseY;
	/**
	 * bLoose marks the lost state, bWin the won state, bGame a running simulation and bBuild a
	 * tool selected for placement.
	 */
	private boolean bBuild, bWin, bLoose, bGame;
	private TalraRioTimer sheepTimer;
	private Timer timer;
	private Font fontAnalysis;

	public TalraRioGameGame(BufferedImage iTiles, BufferedImage iDog, BufferedImage iSheep) {
		this.iTiles = iTiles;
		currentTile = -1;
		this.iCurrentTile = null;
		bBuild = false;
		bGame = false;
		bLoose = false;
		bWin = false;

		sheepIO = new TalraRioIO(iTiles, iDog, iSheep);
		// readLevel with no argument loads the level sheepIO currently points at; loadAll must
		// follow so the fields match the new data.
		sheepIO.readLevel();
		loadAll();

		// Both overlay buttons are 240 wide at x 120, centred on the 480-pixel playfield, and stay
		// hidden until setBWin or setBLoose shows them.
		buttons = new TalraRioButton[2];
		buttons[0] = new TalraRioButton(TalraRioConstants.makeGameButton(iTiles, 240, 48, 0, 0, 0, 0), 120, 320, 240,
				48, "Retry", "Retry");
		buttons[0].setBVisible(false);
		buttons[1] = new TalraRioButton(TalraRioConstants.makeGameButton(iTiles, 240, 48, 0, 0, 0, 0), 120, 370, 240,
				48, "NextLevel", "Next Level");
		buttons[1].setBVisible(false);

		fontAnalysis = new Font("Dialog", Font.BOLD, 25);
		addMouseMotionListener(this);
		addMouseListener(this);
	}

	public TalraRioGameHud getHud() {
		return hud;
	}

	/**
	 * Pushes the level's tool counts into the HUD; this is needed because loadAll skips that step
	 * while hud is still null during construction.
	 */
	public void setHud(TalraRioGameHud hud) {
		this.hud = hud;
		this.hud.setTools(sheepIO.getATools());
	}

	public int getLevelNumber() {
		return sheepIO.getLevelNumber();
	}

	/**
	 * Opens a chooser on the working directory's levels folder, filtered to "sheep" files;
	 * cancelling leaves the current level untouched.
	 */
	public void setLoad() {
		JFileChooser fc = new JFileChooser(System.getProperty("user.dir") + File.separator + "levels");
		fc.setFileFilter(new TalraRioFileFilter("sheep"));
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			loadLevel(fc.getSelectedFile());
	}

	public void loadLevel(File file) {
		// Stops first so the timer is cancelled and pieces are reset before the grid and lists are
		// replaced.
		stop();
		sheepIO.readLevel(file);
		loadAll();
	}

	/**
	 * Rebuilds every per-level field from sheepIO; entities the player placed are discarded
	 * because gameEntity becomes a fresh list.
	 */
	private void loadAll() {
		aPlayground = sheepIO.getAPlayground();
		gameEntity = new ArrayList<>();

		for (int i = 0; i < aPlayground.length; i++) {
			for (int j = 0; j < aPlayground[0].length; j++) {
				// Only sheet rows above 70 become entities; lower rows stay in the background
				// image. Rows 73 to 75 map to tool ids 11 to 21, the same ids the HUD uses. For
				// example, cell (1, 74) becomes tool 16 with a final argument of 7, exactly what
				// placing tool 16 creates.
				if (aPlayground[i][j].y > 70) {
					Point p = aPlayground[i][j];
					BufferedImage iSubImage = getSubTileImage(p);
					if (p.y == 73) {
						if (p.x == 0) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, j * 16, i * 16, 11, false, 6));
						} else if (p.x == 1) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, j * 16, i * 16, 12, false, 2));
						} else if (p.x == 2) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, j * 16, i * 16, 13, false, 4));
						} else if (p.x == 3) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, j * 16, i * 16, 14, false, 0));
						}
					} else if (p.y == 74) {
						if (p.x == 0) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, j * 16, i * 16, 15, false, 3));
						} else if (p.x == 1) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, j * 16, i * 16, 16, false, 7));
						} else if (p.x == 2) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, j * 16, i * 16, 17, false, 1));
						} else if (p.x == 3) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, j * 16, i * 16, 18, false, 5));
						}
					} else if (p.y == 75) {
						if (p.x == 0) {
							gameEntity.add(new TalraRioGameEntityShoot(iSubImage, j * 16, i * 16, 19, false, 1));
						} else if (p.x == 1) {
							gameEntity.add(new TalraRioGameEntityShoot(iSubImage, j * 16, i * 16, 20, false, 4));
						} else if (p.x == 2) {
							gameEntity.add(new TalraRioGameEntityShield(iSubImage, j * 16, i * 16, 21, false));
						}
					}
					// Marks the entity just added as closed; right-click removal skips closed
					// entities, so level-supplied pieces cannot be returned to the HUD.
					gameEntity.get(gameEntity.size() - 1).setBClose(true);
				}
			}
		}

		player = sheepIO.getPlayer();
		// The sheep starts selected; start clears the selection again.
		player.setBSelect(true);
		finish = sheepIO.getFinish();
		enemies = sheepIO.getEnemies();

		// The background is built once per load from the grid; entities, enemies and the sheep are
		// painted over it each frame.
		iBackground = TalraRioConstants.makeGameBackground(iTiles, aPlayground);
		iAnalysis = TalraRioConstants.makeGameAnalysis(iTiles);

		if (hud != null)
			hud.setTools(sheepIO.getATools());
		repaint();
	}

	/**
	 * Maps the tool id to a preview cell in sheet rows 67 to 72. Each row holds four columns,
	 * except the 8-10 and 19-21 groups, which hold three. Example: tool 16 falls in 15-18, giving
	 * x = 1, y = 71. Passing -1 leaves build mode.
	 */
	public void setCurrentTile(int tile) {
		currentTile = tile;
		if (currentTile != -1) {
			bBuild = true;
			int x = 0;
			int y = 0;
			if (currentTile >= 0 && currentTile <= 3) {
				x = currentTile;
				y = 67;
			} else if (currentTile >= 4 && currentTile <= 7) {
				x = currentTile - 4;
				y = 68;
			} else if (currentTile >= 8 && currentTile <= 10) {
				x = currentTile - 8;
				y = 69;
			} else if (currentTile >= 11 && currentTile <= 14) {
				x = currentTile - 11;
				y = 70;
			} else if (currentTile >= 15 && currentTile <= 18) {
				x = currentTile - 15;
				y = 71;
			} else if (currentTile >= 19 && currentTile <= 21) {
				x = currentTile - 19;
				y = 72;
			}
			// The preview image is built from the same sheet cell with a factor of 0.4.
			iCurrentTile = TalraRioConstants.makeICurrentTile(iTiles, x, y, 0.4f);
		} else
			bBuild = false;
		repaint();

	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Presses only matter while the win or loss overlay is showing; the buttons track their
		// own pressed state.
		if (!bWin && !bLoose)
			return;
		int x = e.getX();
		int y = e.getY();
		for (int i = 0; i < buttons.length; i++)
			if (buttons[i].getPressed(x, y))
				break;

	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// With the overlay up, only the buttons react: Retry calls stop, whose init resets the
		// same level, and NextLevel advances.
		if (bWin || bLoose) {
			int x = e.getX();
			int y = e.getY();
			for (int i = 0; i < buttons.length; i++)
				if (buttons[i].getReleased(x, y))
					if (buttons[i].getValue() == -1) {
						String function = buttons[i].getFunction();
						if ("Retry".equals(function))
							stop();
						else if ("NextLevel".equals(function)) {
							nextLevel();
						}
					}
		} else {
			// Pixel position divided by 16 gives the grid cell, e.g. (100, 37) becomes cell (6,
			// 2).
			int x = e.getX() / 16;
			int y = e.getY() / 16;

			// A left click selects whatever enemy or sheep lies under the pointer and deselects
			// all others.
			if (e.getButton() == MouseEvent.BUTTON1) {
				for (int i = 0; i < enemies.size(); i++)
					if (enemies.get(i).getIn(e.getX(), e.getY()))
						enemies.get(i).setBSelect(true);
					else
						enemies.get(i).setBSelect(false);
				if (player.getIn(e.getX(), e.getY()))
					player.setBSelect(true);
				else
					player.setBSelect(false);
			}

			// Placement needs a free cell and a remaining count in the HUD. The tool id picks the
			// sheet cell and the entity type: ids 0-10 pass true as the boolean argument and ids
			// 11-21 pass false, with the same per-column final argument as loadAll. The HUD count
			// drops by one after the entity is added.
			if (e.getButton() == MouseEvent.BUTTON1 && bBuild) {
				if (isFree(x, y, true) && hud.canDecreaseTool(currentTile)) {
					int tileX = 0;
					int tileY = 0;
					BufferedImage iSubImage;
					if (currentTile >= 0 && currentTile <= 3) {
						tileX = currentTile;
						tileY = 67;
						iSubImage = getSubTileImage(new Point(tileX, tileY));
						if (tileX == 0) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, true, 6));
						} else if (tileX == 1) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, true, 2));
						} else if (tileX == 2) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, true, 4));
						} else if (tileX == 3) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, true, 0));
						}
					} else if (currentTile >= 4 && currentTile <= 7) {
						tileX = currentTile - 4;
						tileY = 68;
						iSubImage = getSubTileImage(new Point(tileX, tileY));
						if (tileX == 0) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, true, 3));
						} else if (tileX == 1) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, true, 7));
						} else if (tileX == 2) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, true, 1));
						} else if (tileX == 3) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, true, 5));
						}
					} else if (currentTile >= 8 && currentTile <= 10) {
						tileX = currentTile - 8;
						tileY = 69;
						iSubImage = getSubTileImage(new Point(tileX, tileY));
						if (tileX == 0) {
							gameEntity.add(new TalraRioGameEntityShoot(iSubImage, x * 16, y * 16, currentTile, true, 1));
						} else if (tileX == 1) {
							gameEntity.add(new TalraRioGameEntityShoot(iSubImage, x * 16, y * 16, currentTile, true, 4));
						} else if (tileX == 2) {
							gameEntity.add(new TalraRioGameEntityShield(iSubImage, x * 16, y * 16, currentTile, true));
						}
					} else if (currentTile >= 11 && currentTile <= 14) {
						tileX = currentTile - 11;
						tileY = 70;
						iSubImage = getSubTileImage(new Point(tileX, tileY));
						if (tileX == 0) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, false, 6));
						} else if (tileX == 1) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, false, 2));
						} else if (tileX == 2) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, false, 4));
						} else if (tileX == 3) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, false, 0));
						}
					} else if (currentTile >= 15 && currentTile <= 18) {
						tileX = currentTile - 15;
						tileY = 71;
						iSubImage = getSubTileImage(new Point(tileX, tileY));
						if (tileX == 0) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, false, 3));
						} else if (tileX == 1) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, false, 7));
						} else if (tileX == 2) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, false, 1));
						} else if (tileX == 3) {
							gameEntity.add(new TalraRioGameEntityWay(iSubImage, x * 16, y * 16, currentTile, false, 5));
						}
					} else if (currentTile >= 19 && currentTile <= 21) {
						tileX = currentTile - 19;
						tileY = 72;
						iSubImage = getSubTileImage(new Point(tileX, tileY));
						if (tileX == 0) {
							gameEntity.add(new TalraRioGameEntityShoot(iSubImage, x * 16, y * 16, currentTile, false, 1));
						} else if (tileX == 1) {
							gameEntity.add(new TalraRioGameEntityShoot(iSubImage, x * 16, y * 16, currentTile, false, 4));
						} else if (tileX == 2) {
							gameEntity.add(new TalraRioGameEntityShield(iSubImage, x * 16, y * 16, currentTile, false));
						}
					}
					hud.decreaseTool(currentTile);
				}
			} else if (e.getButton() == MouseEvent.BUTTON3) {
				for (int i = 0; i < gameEntity.size(); i++)
					if (!gameEntity.get(i).isBClose() && gameEntity.get(i).isBVisible() && !gameEntity.get(i).isBUsed()) {
						// Entity coordinates are truncated to int and compared against the cell's
						// top-left pixel.
						if ((int) gameEntity.get(i).getX() == x * 16 && (int) gameEntity.get(i).getY() == y * 16) {
							hud.increaseTool(gameEntity.get(i).getCurrentTool());
							gameEntity.remove(i);
							break;
						}
					}
				for (int i = 0; i < enemies.size(); i++) {
					enemies.get(i).setBSelect(false);
				}
				player.setBSelect(false);
				hud.deselect();
				bBuild = false;
			}
			// Repaints on every non-overlay release, whether or not anything changed.
			repaint();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (bBuild) {
			int x = e.getX();
			int y = e.getY();
			mouseX = x / 16;
			mouseY = y / 16;
			repaint();
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		mouseX = -1;
		mouseY = -1;
		if (bBuild)
			repaint();
	}

	@Override
	public void mouseDragged(MouseEvent e) {

	}

	@Override
	public void mouseMoved(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		if (bBuild) {
			// The preview moves only when the pointer enters a different cell that isFree accepts,
			// so over a blocked cell it stays on the last free one.
			if (x / 16 != mouseX || y / 16 != mouseY) {
				if (isFree(x / 16, y / 16, true)) {
					mouseX = x / 16;
					mouseY = y / 16;
					repaint();
				}
			}
		}
		// The overlay buttons get hover updates; the first one that reports a move ends the loop.
		if (bWin || bLoose) {
			for (int i = 0; i < buttons.length; i++)
				if (buttons[i].getMove(x, y))
					break;
		}
	}

	/**
	 * Cuts the 16×16 sheet cell at column p.x, row p.y; for example, (2, 75) starts at pixel (32,
	 * 1200).
	 */
	private BufferedImage getSubTileImage(Point p) {
		return iTiles.getSubimage(p.x * 16, p.y * 16, 16, 16);
	}

	/**
	 * Decides whether a grid cell can take a piece. With bGame true, the sheep, a finish, a
	 * visible enemy or an existing entity on the cell makes it unavailable. With bGame false, the
	 * sheep and finish are ignored, and an existing entity makes the cell count as free. Otherwise
	 * the terrain row decides: rows 0, 25-30, 43-61 and those above 70 pass. The parameter shadows
	 * the field of the same name.
	 */
	public boolean isFree(int x, int y, boolean bGame) {
		if (getPlayer(x, y) != null && bGame)
			return false;
		if (getFinish(x, y) != null && bGame)
			return false;
		if (getEnemy(x, y) != null && getEnemy(x, y).isBVisible())
			return false;
		for (int i = 0; i < gameEntity.size(); i++) {
			if ((int) gameEntity.get(i).getX() == x * 16 && (int) gameEntity.get(i).getY() == y * 16) {
				return !bGame;
			}
		}
		int arrayY = aPlayground[y][x].y;
		if (arrayY == 0 || (arrayY >= 25 && arrayY < 31) || (arrayY >= 43 && arrayY < 62) || arrayY > 70)
			return true;
		return false;
	}

	/**
	 * Tests the cell under the entity's top-left point shifted by one pixel; for example, (31.5,
	 * 47) gives cell (2, 3). The test fails for a visible enemy on that cell or a position off the
	 * grid. Otherwise it passes only when the entity, shrunk by 3 pixels on each side, still
	 * overlaps the cell and the terrain row is 0, 12-30, 43-61 or above 70, a wider range than
	 * isFree.
	 */
	public boolean isFreeForShoot(TalraRioEntity entity) {
		int x = ((int) entity.getX() + 1) / 16;
		int y = ((int) entity.getY() + 1) / 16;
		if (getEnemy(x, y) != null)
			return false;
		if (y < 0 || x < 0 || y >= aPlayground.length || x >= aPlayground[0].length)
			return false;
		Rectangle2D.Double rec = new Rectangle2D.Double(x * 16, y * 16, 16, 16);
		if (rec.intersects(entity.getX() + 3, entity.getY() + 3, entity.getWidth() - 6, entity.getHeight() - 6)) {
			int arrayY = aPlayground[y][x].y;
			if (arrayY == 0 || (arrayY >= 12 && arrayY < 31) || (arrayY >= 43 && arrayY < 62) || arrayY > 70)
				return true;
		}
		return false;
	}

	/**
	 * Reports whether the sheep may enter cell (x, y). The -1 passed to getEnemy selects its
	 * overlap test against the sheep, so any visible enemy touching the sheep blocks the move
	 * whatever y is. An entity on the cell makes it passable before bounds or terrain are checked;
	 * otherwise off-grid cells fail and the terrain rule of isFree applies.
	 */
	public boolean isFreeForSheep(int x, int y) {
		if (getEnemy(-1, y) != null)
			return false;
		for (int i = 0; i < gameEntity.size(); i++) {
			if ((int) gameEntity.get(i).getX() == x * 16 && (int) gameEntity.get(i).getY() == y * 16) {
				return true;
			}
		}
		
		if (y < 0 || x < 0 || y >= aPlayground.length || x >= aPlayground[0].length)
			return false;
		int arrayY = aPlayground[y][x].y;
		if (arrayY == 0 || (arrayY >= 25 && arrayY < 31) || (arrayY >= 43 && arrayY < 62) || arrayY > 70)
			return true;
		return false;
	}

	/**
	 * With x of -1, tests each finish against the sheep instead of a position; returns the first
	 * match or null.
	 */
	public TalraRioFinish getFinish(int x, int y) {
		if (finish != null && finish.size() > 0) {
			for (int i = 0; i < finish.size(); i++) {
				if (x == -1) { // player-check
					if (finish.get(i).getIn(player))
						return finish.get(i);
				} else if (finish.get(i).getIn(x, y))
					return finish.get(i);
			}
			return null;
		}
		return null;
	}

	public TalraRioSheep getPlayer() {
		return player;
	}

	/**
	 * Probes the pixel one inside the cell's top-left corner; for example, cell (2, 3) tests (33,
	 * 49).
	 */
	private TalraRioSheep getPlayer(int x, int y) {
		if (player != null && player.getIn(x * 16 + 1, y * 16 + 1))
			return player;

		return null;
	}

	/**
	 * Only visible enemies match. An x of -1 tests overlap with the sheep; otherwise it probes one
	 * pixel inside the cell's corner, like getPlayer.
	 */
	public TalraRioEnemy getEnemy(int x, int y) {
		if (enemies != null && enemies.size() > 0) {
			for (int i = 0; i < enemies.size(); i++) {
				if (enemies.get(i).isBVisible()) {
					if (x == -1) { // player-check
						if (enemies.get(i).getIn(player))
							return enemies.get(i);
					} else if (enemies.get(i).getIn(x * 16 + 1, y * 16 + 1))
						return enemies.get(i);
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Called by the timer on each tick, and does nothing before start or once the game is decided.
	 * Entities act on the sheep first, then enemies, then the sheep itself; enemies and the sheep
	 * receive this component for their grid queries.
	 */
	@Override
	public void think() {
		if (isBWin() || isBLoose() || !isBGame())
			return;
		for (int i = 0; i < gameEntity.size(); i++) {
			gameEntity.get(i).think(player);
		}
		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).think(this);
		}
		player.think(this);
	}

	@Override
	public void render() {
		repaint();
	}

	@Override
	public boolean isThink() {
		return bGame;
	}

	public boolean isBGame() {
		return bGame;
	}

	public void setBGame(boolean bGame) {
		this.bGame = bGame;
	}

	public boolean isBLoose() {
		return bLoose;
	}

	/**
	 * A loss shows only Retry, while setBWin shows Retry and Next Level. Clearing either flag
	 * leaves the buttons to init.
	 */
	public void setBLoose(boolean bLoose) {
		this.bLoose = bLoose;
		if (this.bLoose) {
			buttons[0].setBVisible(true);
		}
	}

	public boolean isBWin() {
		return bWin;
	}

	public void setBWin(boolean bWin) {
		this.bWin = bWin;
		if (this.bWin) {
			buttons[0].setBVisible(true);
			buttons[1].setBVisible(true);
		}
	}

	/**
	 * The first start creates a java.util.Timer firing every 25 ms (40 ticks a second) after a 25
	 * ms delay; a later start resumes the existing task if it is paused. Start also ends build
	 * mode and clears selections, and it needs hud to be set.
	 */
	public void start() {
		bGame = true;
		bBuild = false;
		currentTile = -1;
		hud.deselect();
		player.setBSelect(false);
		if (timer == null) {
			sheepTimer = new TalraRioTimer(this);
			timer = new Timer();
			timer.scheduleAtFixedRate(sheepTimer, 25, 25);
		} else {
			if (!sheepTimer.isBRunning())
				sheepTimer.setBRunning(true);
		}
	}

	/**
	 * A cancelled java.util.Timer cannot be scheduled again, so the timer and its task are both
	 * dropped and start makes new ones. init runs even when no timer existed.
	 */
	public void stop() {
		if (timer != null) {
			sheepTimer.setBRunning(false);
			timer.cancel();
			timer = null;
			sheepTimer = null;
		}
		init();
	}

	/**
	 * Returns every entity, enemy and the sheep to its initial state and hides the buttons; placed
	 * entities stay on the board because the list is not cleared.
	 */
	public void init() {
		bBuild = false;
		bLoose = false;
		bWin = false;
		bGame = false;

		for (int i = 0; i < gameEntity.size(); i++) {
			gameEntity.get(i).init();
		}

		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).init();
		}

		for (int i = 0; i < buttons.length; i++)
			buttons[i].setBVisible(false);

		player.init();

		if (hud != null) {
			hud.stop();
			hud.repaint();
		}
		repaint();
	}

	/**
	 * Wraps to level 1 when hasNextLevel reports false after the increment.
	 */
	public void nextLevel() {
		stop();
		sheepIO.setLevelNumber(sheepIO.getLevelNumber() + 1);
		if (sheepIO.hasNextLevel())
			sheepIO.readLevel();
		else {
			sheepIO.setLevelNumber(1);
			sheepIO.readLevel();
		}
		loadAll();
	}

	/**
	 * Going below level 1 wraps to 26. The new level is read only when hasNextLevel reports true;
	 * otherwise loadAll rebuilds from whatever sheepIO still holds.
	 */
	public void previousLevel() {
		stop();
		int number = sheepIO.getLevelNumber() - 1;
		if (number < 1)
			number = 26;
		sheepIO.setLevelNumber(number);
		if (sheepIO.hasNextLevel()) {
			sheepIO.readLevel();
		}
		loadAll();
	}

	@Override
	public void paintComponent(Graphics gfx) {
		Graphics2D g = (Graphics2D) gfx;
		render(g);
	}

	/**
	 * Paints in layers: background, then the build preview and grid, entities, enemies, finishes
	 * and the sheep, with the result overlay on top.
	 */
	private void render(Graphics2D g) {
		g.drawImage(iBackground, 0, 0, null);

		int x = 0;
		int y = 0;
		if (bBuild) {
			if (mouseX != -1)
				g.drawImage(iCurrentTile, mouseX * 16, mouseY * 16, null);
			g.setColor(Color.GRAY);
			// Draws grid lines by stepping 16-pixel cells across each row, then resets x for the
			// next row.
			for (int i = 0; i < aPlayground.length; i++) {
				for (int j = 0; j < aPlayground[0].length; j++) {
					g.drawRect(x, y, 16, 16);
					x += 16;
				}
				y += 16;
				x = 0;
			}
		}

		for (int i = 0; i < gameEntity.size(); i++)
			gameEntity.get(i).render(g);
		
		if (enemies != null) {
			for (int i = 0; i < enemies.size(); i++)
				enemies.get(i).render(g);
		}

		if (finish != null) {
			for (int i = 0; i < finish.size(); i++)
				finish.get(i).render(g);
		}

		if (player != null)
			player.render(g);

		if (isBWin() || isBLoose()) {
			g.drawImage(iAnalysis, 80, 270, null);
			// male den Text
			g.setColor(Color.WHITE);
			g.setFont(fontAnalysis);
			String s = "Success";
			if (isBLoose())
				s = "The sheep is stuck";
			// Centres the message on x 240, half the 480-pixel playfield.
			int w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, 240 - (w / 2), 305);
			for (int i = 0; i < buttons.length; i++)
				buttons[i].render(g);
		}
	}
}
