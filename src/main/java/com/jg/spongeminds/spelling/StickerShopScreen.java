/*
 * Shows a vertically scrolling grid of word stickers, with a back arrow in the header and a
 * stars-earned counter. Each update reads touches, advances the scroller, and places every
 * unlockable at its original_y plus the scroll offset. present draws three batches: tile
 * backgrounds, sticker silhouettes under a darkening blend, and then sticker art or status tiles,
 * followed by the header. The static Unlockables.selected holds the sticker under the finger, and
 * a click on it opens UnlockWordScreen.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.GameButtonSimple;
import com.jg.spongeminds.framework.Input;
import com.jg.spongeminds.framework.Scroller;
import com.jg.spongeminds.framework.gl.Camera2D;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.impl.GLScreen;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.spongeminds.spelling.data.DataUser;
import com.jg.toolbox.InternetConnectionObserver;
import com.jg.toolbox.Logg;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class StickerShopScreen extends GLScreen
{
	static final String TAG = "StickerShopScreen";
	
	GL10 gl;
	Background background;
		
	Scroller scroller;

	SpriteBatcher batcher;
	Vector2 touchPoint;

	Camera2D guiCam;
	
	GameButtonSimple btnArrow;
	GameButtonSimple btnStar;
	
	public StickerShopScreen(GLGame game) 
	{
		super(game);
		gl = glGraphics.getGL();
		background = new Background(2);
		
		
		scroller = new Scroller(GLGame.GAME_CENTER, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, false);
		
		// Sits at the header's vertical centre; a click replaces this screen with a new
		// GameScreen.
		btnArrow = new GameButtonSimple(110, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT / 2, 0.5f, Assets.btnBlueArrow, Assets.sndPop0, Assets.sndClick, new GameButtonSimple.OnClickListener()
		{	
			@Override
			public void onClick()
			{
				glGame.setScreen(new GameScreen(glGame));		
			}
		});
		
		// Only its texture and drawn size are used, by drawStarsEarned; updateTouch never forwards
		// touches to it.
		btnStar = new GameButtonSimple(GLGame.GAME_WIDTH - 100, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT / 2, 0.7f, Assets.texStar240, Assets.sndWaterDrop00, Assets.sndClick, new GameButtonSimple.OnClickListener()
		{	
			@Override
			public void onClick()
			{
			}
		});

		guiCam = new Camera2D(glGraphics, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT);
		batcher = new SpriteBatcher(glGraphics, 1000);
		touchPoint = new Vector2();		
		
		// Clears any static selection before the stickers are loaded, so no sticker starts out
		// selected.
		Unlockables.selected = null;
		Unlockables.load();
	}

	@Override
	public void update(float deltaTime) 
	{
		updateTouch(deltaTime);
		
		scroller.update(deltaTime);
		
		// Position is recomputed from original_y each frame, so the scroller offset acts as an
		// absolute shift, not an accumulated one.
		for(Unlockables.Unlockable unlockable : Unlockables.unlockables)
		{
			unlockable.setPosition(unlockable.getX(), unlockable.original_y + scroller.getOffset());
			unlockable.update(deltaTime);
		}

	}

	@Override
	public void present(float deltaTime)
	{
		drawPrepare();
		
		//background
		batcher.beginBatch(Assets.texture);
		background.draw(batcher);
		// A tile is yellow for entitled users. Otherwise, when online it is yellow if the sticker
		// is unlocked, and when offline it is yellow if its word is in Words.startWords; all other
		// tiles get the default tile.
		for(Unlockables.Unlockable unlockable : Unlockables.unlockables)
		{
			batcher.drawSprite(unlockable.position, unlockable.getDrawWidth(), unlockable.getDrawHeight(),
					UserAccess.get().equals(UserAccess.ENTITLED) ||
							(InternetConnectionObserver.CONNECTED ? unlockable.isUnlocked() : Words.startWords.contains(unlockable.word)) ?
					Assets.texTileYellow :
					Assets.texTileDefault);
		}
		batcher.endBatch();
		
		//stickers
		batcher.beginBatch(Assets.texture);
		// With GL_ZERO and GL_ONE_MINUS_SRC_ALPHA the result is dest times (1 - srcAlpha), so each
		// sticker only darkens the tile beneath in its own shape, and its colours are ignored.
		gl.glBlendFunc(GL10.GL_ZERO, GL10.GL_ONE_MINUS_SRC_ALPHA);
		for(Unlockables.Unlockable unlockable : Unlockables.unlockables)
		{
			batcher.drawSprite(unlockable.position.x, unlockable.position.y, unlockable.getStickerDrawingWidth(), unlockable.getStickerDrawingHeight(),
					Words.wordMap.get(unlockable.word).getTextureRegion());
		}
		batcher.endBatch();
		
		//text
		batcher.beginBatch(Assets.texture);
		// Returns to the blend set in drawPrepare for the sticker art, status tiles and header.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		drawUnlockables();
		
		//header shadow
		batcher.drawSprite(600, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT - GameScreen.HEADER_SHADOW_HEIGHT / 2, GLGame.GAME_WIDTH, GameScreen.HEADER_SHADOW_HEIGHT, Assets.darkTransparentPixel);

		//header
		batcher.drawSprite(600, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT / 2, GLGame.GAME_WIDTH, GameScreen.HEADER_HEIGHT, Assets.gradientOrange);

		
		batcher.drawSprite(600, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT / 2, Assets.texHeaderWordStore.getScaledDrawingWidth(0.8f), Assets.texHeaderWordStore.getScaledDrawingHeight(0.8f), Assets.texHeaderWordStore);
		batcher.drawSprite(btnArrow.getX(), btnArrow.getY(), -btnArrow.getDrawWidth(), btnArrow.getDrawHeight(), btnArrow.getTextureRegion());
		
		// The star counter is hidden once Words.ALL_UNLOCKED is set.
		if(!Words.ALL_UNLOCKED)
			drawStarsEarned();
		
		batcher.endBatch();
		
		drawFinish();
	}
	
	void drawStarsEarned()
	{
		batcher.drawSprite(Dimensions.STARS_EARNED_POSITION, btnStar.getDrawWidth(), btnStar.getDrawHeight(), btnStar.getTextureRegion());	
		batcher.drawTextCentered(Dimensions.STARS_EARNED_TEXT_POSITION, Assets.numberMap, 0.5f, "" + DataUser.STARS_EARNED, 1f);
	}

	@Override
	public void pause() 
	{
		Logg.log(TAG, "pause");
		Assets.musicStickerShop.pause();
		
		
	}

	@Override
	public void resume() 
	{
		Logg.log(TAG, "resume");
		// With music on, the track restarts from the beginning on every resume; otherwise it stays
		// paused.
		if(DataUser.MUSIC_ON)
        {
            Assets.musicStickerShop.seekTo(0);
            Assets.musicStickerShop.play();
        }
        else
            Assets.musicStickerShop.pause();
	}

	@Override
	public void dispose() 
	{
		
	}
	
	/**
	 * Opens each frame with a white clear and enables texturing and blending; drawFinish turns
	 * both off again at the end of present.
	 */
	void drawPrepare()
	{
		guiCam.setViewportAndMatrices();
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
	}
	
	void drawFinish()
	{
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}
	
	/**
	 * There are three cases. Entitled users see the sticker art. Online users, or any start word,
	 * see the art if the sticker is unlocked and an unlock tile if not. Everything else shows a
	 * connect-to-internet tile.
	 */
	void drawUnlockables()
	{
		for(Unlockables.Unlockable unlockable : Unlockables.unlockables)
		{
			if(UserAccess.get().equals(UserAccess.ENTITLED))
			{
				batcher.drawSprite(unlockable.position.x, unlockable.position.y, unlockable.getStickerDrawingWidth(), unlockable.getStickerDrawingHeight(), Words.wordMap.get(unlockable.word).getTextureRegion());
			}
			//connected to internet
			else if(InternetConnectionObserver.CONNECTED || Words.startWords.contains(unlockable.word))
			{
				if(unlockable.isUnlocked())
					batcher.drawSprite(unlockable.position.x, unlockable.position.y, unlockable.getStickerDrawingWidth(), unlockable.getStickerDrawingHeight(), Words.wordMap.get(unlockable.word).getTextureRegion());
				else
					batcher.drawSprite(unlockable.position.x, unlockable.position.y, unlockable.getDrawWidth(), unlockable.getDrawHeight(), Assets.texTileUnlock25);
			}
			//not connected to internet
			else
			{
				batcher.drawSprite(unlockable.position.x, unlockable.position.y, unlockable.getDrawWidth(), unlockable.getDrawHeight(), Assets.texTileConnectToInternet);
			}
		}
	}

	void updateTouch(float deltaTime)
	{
		// Returns early when no touch events arrived this frame.
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		if(touchEvents.isEmpty())
			return;
		
		for(int i = 0, len = touchEvents.size(); i < len; i++)
		{
			Input.TouchEvent event = touchEvents.get(i);
			touchPoint.set(event.x, event.y);
			// Converts screen coordinates to game coordinates before any hit test.
			guiCam.touchToWorld(touchPoint);
			
			btnArrow.onTouch(touchPoint,  event.type);
			scroller.onTouch(touchPoint, event.type);
			
			// A cancel tells the selected sticker that scrolling took over the touch.
			if(scroller.touchScrolling)
			{
				if(Unlockables.selected != null)
				{
					Unlockables.selected.onTouch(touchPoint, Input.TouchEvent.TOUCH_CANCELLED);
					Unlockables.selected = null;
				}

			}
			else
			{
				//check selection on touch down below the header
				if(Unlockables.selected == null && event.type == Input.TouchEvent.TOUCH_DOWN && touchPoint.y < GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT)
					for(Unlockables.Unlockable unlockable : Unlockables.unlockables)
					{
						// Touch down goes to each sticker in list order, stopping at the first one
						// whose handling leaves Unlockables.selected set.
						unlockable.onTouch(touchPoint, event.type);
						if(Unlockables.selected != null)
							break;
					}
				//if scrolling, unselect sticker
				else if(Unlockables.selected != null && scroller.touchScrolling)
				{
					Unlockables.selected.onTouch(touchPoint, Input.TouchEvent.TOUCH_CANCELLED);
					Unlockables.selected = null;
				}
				//drag selection or unselect
				else if(Unlockables.selected != null)
				{
					//touch moved into the header
					if(touchPoint.y > GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT)
					{
						Unlockables.selected.onTouch(touchPoint, Input.TouchEvent.TOUCH_CANCELLED);
						Unlockables.selected = null;
					}
					else
					{
						// When the sticker reports a click, the screen switches to
						// UnlockWordScreen with Unlockables.selected still set.
						Unlockables.selected.onTouch(touchPoint, event.type);
						if(Unlockables.selected.clicked)
							glGame.setScreen(new UnlockWordScreen(glGame));					
					}
				}
			}
		}
	}

}
