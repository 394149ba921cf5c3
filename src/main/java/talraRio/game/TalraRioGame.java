/*
 * Builds the game screen as a null-layout container with a 480×480 playfield on the left and a
 * 160×480 HUD strip at x 480. The playfield is created first because the HUD's constructor takes
 * it. The HUD is then passed back through setHud, so each holds the other.
 */
package talraRio.game;

import talraRio.TalraRioMain;

import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class TalraRioGame extends JComponent {

	private static final long serialVersionUID = 1L;
	private TalraRioGameGame xGame;

	public TalraRioGame(TalraRioMain xMain, BufferedImage iTiles, BufferedImage iDog, BufferedImage iSheep) {
		setLayout(null);
		xGame = new TalraRioGameGame(iTiles, iDog, iSheep);
		xGame.setSize(480, 480);
		xGame.setLocation(0, 0);
		add(xGame);

		TalraRioGameHud xHud = new TalraRioGameHud(xMain, iTiles, iDog, iSheep, xGame);
		xHud.setSize(160, 480);
		xHud.setLocation(480, 0);
		add(xHud);

		xGame.setHud(xHud);
	}
}
