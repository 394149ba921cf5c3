/*
 * Lays out the level editor with absolute positions: a 480-pixel-square game area on the left and
 * a 160 by 480 HUD to its right. The game is given the HUD once both exist.
 */
package talraRio.editor;

import talraRio.TalraRioMain;

import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class TalraRioEditor extends JComponent {
		
	private static final long serialVersionUID = 1L;
	public TalraRioEditor(TalraRioMain main, BufferedImage iTiles, BufferedImage iDog, BufferedImage iSheep) {
		this.setLayout(null);
		
		TalraRioEditorGame game = new TalraRioEditorGame(iTiles, iDog, iSheep);
		game.setSize(480, 480);
		game.setLocation(0, 0);
		this.add(game);
		
		TalraRioEditorHud hud = new TalraRioEditorHud(main, iTiles, iDog, iSheep, game);
		hud.setSize(160, 480);
		hud.setLocation(480, 0);
		this.add(hud);
		game.setHud(hud);
	}
}
