/*
 * Draws the about, help and disclaimer texts as one block that scrolls upward between the top and
 * bottom banners. Each paint wraps the texts again, draws them offset by ReduceHeightBy, and then
 * raises that offset by one pixel while the option screen is current. When the disclaimer nears
 * the top, the offset returns to zero and the scroll starts again. Key and touch handlers go back
 * to the menu or open the banner adverts.
 */
package com.belvelio.essentials;

import common.Common;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Options {	
	
	MenuScreen MS;

	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;

	int Aboutj,Abouty,Helpj,Helpy,Disclaimerj,Disclaimery;
	int ReduceHeightBy = 0;
	
	String AboutText = "[ABOUT U S] ! ! Game O f ! Love ! Version 1.0. 0 ! B y ! Example Games";
	String HelpText = "[ HELP  ] ! ! 1. Launch application by clicking the app ico n. ! 2. Select Play to begi n. ! 3. Click ok or touch screen to keep u p. ! 4.Try collecting coins to go on next leve l. ! 5. There is nitrous which will give you extra speed";
	String Disclaimer = "[ DISCLAIMER  ] ! This is app is just for fun and ententainmen t. !We take no responsibility of the data within.";
	
	 String[] AboutArray,Helparray,DisclaimerArray;
	 
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public Options(MenuScreen MS)
	{
		this.MS=MS;
	}

	public void reset()
	{
		// Starting the offset at the banner height makes the first frame begin one banner height
		// higher than a wrapped restart.
		ReduceHeightBy = MenuScreen.BannerHeight;
	}

	public void paint(Graphics g)
	{
		// Screen size is read again on each paint, so a change in size is picked up on the next
		// frame.
		ScreenH = Common.SCREEN_HEIGHT;
		ScreenW = Common.SCREEN_WIDTH;
		
		int WidthSPACE = (int) (0.08*ScreenW);
			AboutArray = Common.Text_Row_Conversion(AboutText, font, ScreenW );
			// Help and disclaimer wrap to the width minus 8% on each side, but their lines after
			// the first are drawn at x=2.
			Helparray = Common.Text_Row_Conversion(HelpText, font, ScreenW - 2*WidthSPACE);
			DisclaimerArray = Common.Text_Row_Conversion(Disclaimer, font, ScreenW - 2*WidthSPACE);

		// The texts start 50 pixels above the bottom edge, before the scroll offset is taken off.
		Abouty=ScreenH - 50;

		Aboutj=0;		
		g.setColor(255, 0 , 0);
		// The clip keeps the scrolling text out of both banner areas.
		g.setClip(0,MenuScreen.BannerHeight , ScreenW, ScreenH - 2*MenuScreen.BannerHeight);

		while(Aboutj<AboutArray.length)
		{
			g.drawString(AboutArray[Aboutj], ScreenW/2, Abouty - ReduceHeightBy, Graphics.HCENTER|Graphics.TOP);
			Abouty=Abouty+font.getHeight();
			Aboutj++;
		}

		// Aboutj equals AboutArray.length here, so the gap before the help block is length squared
		// pixels; 4 rows give 16.
		Helpy=Abouty+AboutArray.length*Aboutj;
		Helpj=0;
		while(Helpj<Helparray.length)
		{
			if(Helpj==0)
				g.drawString(Helparray[Helpj], ScreenW/2, Helpy - ReduceHeightBy, Graphics.HCENTER|Graphics.TOP);
			else
				g.drawString(Helparray[Helpj],2, Helpy - ReduceHeightBy, 0);

			Helpy=Helpy+font.getHeight();
			Helpj++;
		}
		// The gap before the disclaimer works the same way, using the help row count squared.
		Disclaimery=Helpy+Helparray.length*Helpj;
		Disclaimerj=0;
		while(Disclaimerj<DisclaimerArray.length)
		{
			if(Disclaimerj==0)
				g.drawString(DisclaimerArray[Disclaimerj], ScreenW/2, Disclaimery - ReduceHeightBy, Graphics.HCENTER|Graphics.TOP);
			else
				g.drawString(DisclaimerArray[Disclaimerj],2, Disclaimery - ReduceHeightBy, 0);

			Disclaimery=Disclaimery+font.getHeight();
			Disclaimerj++;
		}
		
		if(MS.CURRENT_SCREEN == MS.OPTION_SCREEN)	ReduceHeightBy++;
		// Reset Scrolling Text
		if(Disclaimery - ReduceHeightBy <50){
			ReduceHeightBy = 0;
			Abouty=ScreenH - 50;
		}
		// The full-screen clip must be restored first, or the back button in the bottom banner
		// area would be clipped away.
		g.setClip(0,0,ScreenW, ScreenH);
		MS.drawBackButton(g);
	}
	
	public void OptionkeyPressed(int keyCode)
	{		
		switch (keyCode)
		{
		case -7 :	//Back button
			gotoMenuScreen(); 
			break;
		case -5:	// OK button
			HandleOK();
			break;
		default:
			break;
		}
	}
	
	void HandleOK()
	{
		// OK opens both adverts and does not check IsBannerAdPresent, unlike the touch path.
		MS.Click_Top_Advert();
		MS.Click_Bottom_Advert();
	}
	
	public void keyReleased(int keyCode)
	{
		
	}

	public void pointerPressed(int x,int y)
	{		
		
	}

	public void pointerReleased(int x,int y)
	{		
		// The back-button corner is tested first, so a touch there never reaches the bottom-banner
		// advert.
		if (x > ScreenW - MenuScreen.imageBackButton.getWidth() 
				&& y > ScreenH - MenuScreen.imageBackButton.getHeight())	//If back button got clicked.
		{
			gotoMenuScreen();
		}
		// If the top banner got clicked.
		else if(y<MenuScreen.BannerHeight && MenuScreen.IsBannerAdPresent[0])
		{
			MS.Click_Top_Advert();
		}
		// If the bottom banner got clicked.
		else if(y>=ScreenH-MenuScreen.BannerHeight && MenuScreen.IsBannerAdPresent[1])
		{
			MS.Click_Bottom_Advert();
		}
	}
	
	
	private void gotoMenuScreen()
	{
		MS.CURRENT_SCREEN = MS.MENU_SCREEN;
		// The menu comes back with PLAY selected, whatever was chosen before.
		MS.CurrentSelection = MS.PLAY;
	}
}
