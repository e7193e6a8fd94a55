/*
 * Builds the MenuTunes settings screen that Mod Menu opens, listing every known track so the
 * player can enable tracks, play them and manage custom ones. The constructor gathers built-in and
 * dynamic track ids once. method_25426 lays out widgets from the shared MenuTunesConfig singleton,
 * and rebuild reruns it whenever the widget set must change. Each frame, upd recomputes scroll
 * limits before the list, scrollbar, status message and now-playing panel are drawn. The mouse
 * handlers rely on that per-frame state: list bounds, scroll offset and the "next" hit box written
 * by renderNP. Every edit writes into config and calls save immediately.
 */
package com.example.menutunes.modmenu;

import com.example.menutunes.BuiltinTracks;
import com.example.menutunes.MusicPicker;
import com.example.menutunes.ResourcePackTrackSync;
import com.example.menutunes.config.MenuTunesConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.FileDialog;
import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1074;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The factory receives the parent screen and hands it to the ConfigScreen constructor.
        return ConfigScreen::new;
    }

    @Environment(EnvType.CLIENT)
    public static class ConfigScreen extends class_437 {
        /**
         * Kept so that closing the screen reopens it.
         */
        final class_437 parent;
        /**
         * Shared singleton edited in place; every handler that changes it calls save right away.
         */
        final MenuTunesConfig config;
        /**
         * ROW is the row height in pixels, TOP the list's top y, SD the side inset and NP the
         * now-playing panel height.
         */
        static final int ROW = 20, TOP = 56, SD = 16, NP = 26;
        static final int PANEL = 0xAA1A1A2E, ACCENT = 0xFFEC4141, GOLD = 0xFFFFD700,
                         WHITE = 0xFFFFFFFF, GRAY = 0xFF666666, HOVER = 0x33252545,
                         BG = 0x66000000, PGBG = 0x442A2A3E;
        static String tr(String k) { return class_1074.method_4662(k); }
        static class_2561 ct(String k) { return class_2561.method_43471(k); }
        static class_2561 lt(String s) { return class_2561.method_43470(s); }

        /**
         * scroll is a pixel offset that upd keeps within 0..maxScroll. bottomBarY equals btnY, or
         * sits 24 px above it while the custom-track row is shown.
         */
        int scroll, maxScroll, listEnd, rebuildTick, btnY, bottomBarY;
        /**
         * Hit box of the "next" label, written by renderNP each frame and read on click. It is
         * zeroed when nothing plays, so a click can only hit it after a frame has drawn it.
         */
        int nextX, nextY, nextW, nextH;
        /**
         * dragY and dragScroll record the mouse y and the scroll offset at the moment the
         * scrollbar was pressed.
         */
        boolean dragBar; double dragY; int dragScroll;
        class_342 inpId, inpName, inpGap;
        /**
         * showCustom is not reset in method_25426, so it survives rebuilds.
         */
        String stMsg = ""; long stUntil; boolean showCustom;
        /**
         * Row indexes below allIds.size() map into this list; higher indexes map into
         * config.customTracks, in both drawing and clicking.
         */
        final List<String> allIds;
        /**
         * Used to detect two clicks on the same id within 500 ms.
         */
        long lastClickTime; String lastClickId;

        /**
         * allIds is filled only here, after ensureSynced. Ids that appear later show up only when
         * the screen is opened again.
         */
        public ConfigScreen(class_437 p) {
            super(class_2561.method_43470("MenuTunes"));
            this.parent = p; this.config = MenuTunesConfig.getInstance();
            ResourcePackTrackSync.ensureSynced();
            this.allIds = new ArrayList<>();
            for (BuiltinTracks.TrackInfo t : BuiltinTracks.ALL_TRACKS) allIds.add(t.id);
            allIds.addAll(ResourcePackTrackSync.getDynamicTrackIds(config));
        }

        /**
         * Creates every widget from the current config and window size, then ends with upd so
         * listEnd matches the chosen bottomBarY.
         */
        @Override
        protected void method_25426() {
            super.method_25426();
            // rr is the right inner edge and cx the horizontal centre.
            int cx = field_22789/2, rr = field_22789 - SD;
            btnY = field_22790 - 24;

            addBtn(class_4185.method_46430(lt(config.enabled?"ON":"OFF"), b -> {
                config.enabled=!config.enabled; b.method_25355(lt(config.enabled?"ON":"OFF")); config.save();
            }).method_46434(cx-44, 6, 88, 16).method_46431());

            addBtn(class_5676.<MenuTunesConfig.PlayMode>method_32606(m->lt(switch(m){case RANDOM->tr("menutunes.mode.random");case SEQUENTIAL->tr("menutunes.mode.sequential");case SINGLE->tr("menutunes.mode.single");}))
                .method_32619(config.playMode).method_32624(MenuTunesConfig.PlayMode.values())
                .method_32617(cx-52, 26, 104, 16, ct("menutunes.mode"), (b,v)->{
                    // Both picker states are reset before skipToNext, so the next pick follows the
                    // newly chosen mode from a clean start.
                    config.playMode=v; MusicPicker.resetShuffleBag(); MusicPicker.resetSequential();
                    if (field_22787!=null) field_22787.method_1538().method_4859();
                    MusicPicker.skipToNext(config); config.save();
                }));

            inpGap = new class_342(field_22793, cx+90, 27, 28, 14, ct("menutunes.gap"));
            inpGap.method_47404(lt("s")); inpGap.method_1852(String.valueOf(config.gapSec));
            // Only trimmed integers from 1 to 600 are stored. Input such as "0", "abc" or "900" is
            // ignored, and the config keeps its last valid gap.
            inpGap.method_1863(s->{ try{int v=Integer.parseInt(s.trim());if(v>=1&&v<=600){config.gapSec=v;config.save();}}catch(Exception ignored){} });
            method_37063(inpGap);

            // Copies allIds only, so custom track ids are not enabled by this button.
            addBtn(class_4185.method_46430(ct("menutunes.all"),b->{config.enabledTracks=new ArrayList<>(allIds);config.save();}).method_46434(SD, btnY, 40, 16).method_46431());
            addBtn(class_4185.method_46430(ct("menutunes.none"),b->{config.enabledTracks=new ArrayList<>();config.save();}).method_46434(SD+44, btnY, 40, 16).method_46431());
            // After restoring defaults and clearing custom tracks, rebuild recreates the widgets
            // so they show the new values.
            addBtn(class_4185.method_46430(ct("menutunes.reset"),b->{
                config.enabled=true; config.playMode=MenuTunesConfig.PlayMode.RANDOM;
                config.volume=80; config.gapSec=30; config.enabledTracks=new ArrayList<>(BuiltinTracks.getDefaultEnabled());
                config.customTracks=new ArrayList<>(); config.save(); rebuild();
            }).method_46434(SD+88, btnY, 56, 16).method_46431());

            int toggleX = SD+148, doneX = rr-48;
            // Needs a rebuild because showing or hiding the row changes which widgets exist and
            // moves the list's lower edge.
            addBtn(class_4185.method_46430(lt(showCustom?"▼":"＋"),b->{showCustom=!showCustom;rebuild();}).method_46434(toggleX, btnY, 20, 16).method_46431());

            bottomBarY = btnY;
            if (showCustom) {
                // custom-track input row sits above the bottom buttons
                int gap=4, fw=doneX-toggleX-20-gap-gap;
                int iw=fw>250?100:fw*38/100, nw=fw>250?90:fw*34/100;
                // Raising bottomBarY by 24 shrinks the list, since upd derives listEnd from it.
                bottomBarY = btnY - 24; int fy = bottomBarY + 5;
                inpId = new class_342(field_22793, toggleX+gap, fy+1, iw, 14, ct("menutunes.sound_id"));
                inpId.method_47404(ct("menutunes.hint_sound_id")); method_37063(inpId);
                inpName = new class_342(field_22793, toggleX+gap+iw+gap, fy+1, nw, 14, ct("menutunes.display_name"));
                inpName.method_47404(ct("menutunes.hint_name")); method_37063(inpName);
                int bx = toggleX+gap+iw+gap+nw+gap;
                addBtn(class_4185.method_46430(lt("\uD83D\uDCC1"),b->browseOgg()).method_46434(bx, fy, 18, 16).method_46431());
                // Nothing happens unless both fields are non-empty and method_12829 accepts the
                // id. The same id can be added again as a second custom entry, but it appears in
                // the enabled list only once.
                addBtn(class_4185.method_46430(ct("menutunes.add_custom"),b->{
                    String id=inpId.method_1882().trim(),nm=inpName.method_1882().trim();
                    if(!id.isEmpty()&&!nm.isEmpty()&&class_2960.method_12829(id)!=null){
                        config.customTracks.add(new MenuTunesConfig.CustomTrack(id,nm));
                        if(!config.enabledTracks.contains(id))config.enabledTracks.add(id);
                        config.save();inpId.method_1852("");inpName.method_1852("");
                        st("Added: "+nm);rebuild();
                    }
                }).method_46434(bx+22, fy, 32, 16).method_46431());
            }
            // method_25419 returns to the parent screen.
            addBtn(class_4185.method_46430(ct("menutunes.done"),b->method_25419()).method_46434(doneX, btnY, 48, 16).method_46431());
            upd();
        }

        void addBtn(class_4185 w) { method_37063(w); }
        void addBtn(class_5676<?> w) { method_37063(w); }

        /**
         * The dialog runs on a worker thread, so its blocking setVisible call does not hold the
         * calling thread. Cancelling leaves the file or directory null and ends the task.
         */
        void browseOgg() { runAwt(() -> {
            FileDialog fd = new FileDialog((Frame)null, tr("menutunes.select_ogg"), FileDialog.LOAD);
            fd.setFilenameFilter((d,n)->n.toLowerCase().endsWith(".ogg")); fd.setVisible(true);
            String f=fd.getFile(),d=fd.getDirectory(); if(f==null||d==null)return;
            try{Path s=Path.of(d,f),dd=FabricLoader.getInstance().getConfigDir().resolve("menutunes").resolve("sounds");
                // Characters other than letters, digits, dot, underscore and hyphen become
                // underscores. The filter is case-insensitive because it lowercases each name
                // first.
                Files.createDirectories(dd);String sf=f.replaceAll("[^a-zA-Z0-9._-]","_").toLowerCase();
                // A file with the same sanitized name is overwritten.
                Files.copy(s,dd.resolve(sf),StandardCopyOption.REPLACE_EXISTING);
                // For "boss_theme.ogg" this yields id "menutunes:custom_boss_theme" and display
                // name "boss theme". No rebuild follows, because rows are read from config on
                // every frame.
                String id="menutunes:custom_"+sf.replace(".ogg",""),dn=f.replace(".ogg","").replace("_"," ");
                // The lists are changed on the client thread, which also draws and plays from them.
                field_22787.execute(()->{config.customTracks.add(new MenuTunesConfig.CustomTrack(id,dn,dd.resolve(sf).toAbsolutePath().toString()));
                if(!config.enabledTracks.contains(id))config.enabledTracks.add(id);
                config.save();st("Added OGG: "+dn);});
            }catch(Exception e){st("Failed: "+e.getMessage());}
        }); }

        /**
         * Starts a new unpooled thread on each call.
         */
        void runAwt(Runnable r) { new Thread(r).start(); }

        // rebuildTick briefly suppresses row clicks after the widgets are recreated
        void rebuild() { super.method_37067(); method_25426(); rebuildTick=10; }

        /**
         * At height 240 with no custom row: btnY=216, listEnd=216-26-6=184, giving a 128 px view.
         * With 20 tracks, maxScroll=400-128=272. The final clamp pulls scroll back after a resize
         * or a removal.
         */
        void upd() {
            // Runs once per render, so rebuildTick lasts about ten frames.
            if (rebuildTick>0) rebuildTick--;
            listEnd = bottomBarY - NP - 6;
            int total = allIds.size() + config.customTracks.size();
            maxScroll = Math.max(0, total*ROW - (listEnd - TOP));
            scroll = Math.max(0, Math.min(scroll, maxScroll));
        }

        @Override public void method_25394(class_332 g,int mx,int my,float d) {
            upd(); int rr=field_22789-SD,cx=field_22789/2; super.method_25394(g,mx,my,d);
            g.method_25294(SD-1, TOP-1, rr+1, listEnd+1, PANEL); g.method_25294(SD, TOP, rr, listEnd, BG);
            g.method_51439(field_22793, ct("menutunes.enabled"), cx-78, 11, WHITE, false);
            g.method_51439(field_22793, ct("menutunes.mode"), cx-84, 31, WHITE, false);
            g.method_51439(field_22793, lt(tr("menutunes.tracks")+" ("+(allIds.size()+config.customTracks.size())+")"), SD+2, 46, GRAY, false);
            int glx=cx+90-field_22793.method_27525(ct("menutunes.gap"))-4;
            g.method_51439(field_22793, ct("menutunes.gap"), glx, 31, GRAY, false);
            // Rows are drawn between method_44379 and method_44380 with the list rectangle as
            // bounds.
            g.method_44379(SD, TOP, rr, listEnd);
            renderRows(g, mx, my);
            g.method_44380();
            if (maxScroll > 0) {
                // Thumb height is proportional to the visible share, with a minimum of 20. For
                // lh=128 and maxScroll=272 it is 40. At full scroll ty=56+88=144, so the thumb
                // ends exactly at listEnd.
                int lh=listEnd-TOP, th=Math.max(20,(int)((float)lh/(maxScroll+lh)*lh));
                int ty=TOP+(int)((float)scroll/maxScroll*(lh-th));
                g.method_25294(rr-8, TOP, rr-2, listEnd, PGBG); g.method_25294(rr-8, ty, rr-2, ty+th, ACCENT);
            }
            // Drawn after the list bounds are released, so the status and now-playing panel lie
            // outside that region. renderNP also refreshes the "next" hit box.
            renderSt(g); renderNP(g, mx, my);
        }

        @Override public void method_25420(class_332 g,int mx,int my,float d) { g.method_25296(0,0,field_22789,field_22790,0xC0101010,0xD0101010); }

        /**
         * Rows start at TOP-scroll. Custom rows continue directly after the allIds rows, matching
         * the index arithmetic in method_25402.
         */
        void renderRows(class_332 g, int mx, int my) {
            int y = TOP - scroll;

            for (int i = 0; i < allIds.size(); i++) {
                String id = allIds.get(i); int ry = y + i*ROW;
                boolean on = config.enabledTracks.contains(id);
                // The hover strip stops 12 px short of the inset, leaving the scrollbar column
                // out.
                boolean hov = mx>SD && mx<field_22789-SD-12 && my>ry && my<ry+ROW;
                if(hov) g.method_25294(SD, ry, field_22789-SD-12, ry+ROW, HOVER);

                BuiltinTracks.TrackInfo ti = BuiltinTracks.findById(id);
                boolean cur = Objects.equals(id, String.valueOf(MusicPicker.getDisplayPicked()));

                drawDisc(g, SD, ry+2, getDiscItem(ti));

                if (hov) g.method_51439(field_22793, lt("▶"), SD+18, ry+2, 0xFF44FF44, false);

                // Colour priority: the currently picked track is gold, then enabled tracks are
                // white, and the rest are gray.
                g.method_51439(field_22793, lt(nm(id)), SD+26, ry+2, cur?GOLD:on?WHITE:GRAY, false);
                if (ti!=null) g.method_51439(field_22793, lt(ti.author), field_22789-SD-18-field_22793.method_1727(ti.author), ry+2, GRAY, false);
            }

            for (int i = 0; i < config.customTracks.size(); i++) {
                MenuTunesConfig.CustomTrack t = config.customTracks.get(i);
                int ry = y + allIds.size()*ROW + i*ROW;
                boolean on = config.enabledTracks.contains(t.id);
                boolean hov = mx>SD && mx<field_22789-SD-24 && my>ry && my<ry+ROW;
                if(hov) g.method_25294(SD, ry, field_22789-SD-24, ry+ROW, HOVER);

                // Custom tracks with a file path get one disc item; id-only ones get the same item
                // used for unknown built-ins.
                drawDisc(g, SD, ry+2, (t.filePath!=null&&!t.filePath.isEmpty())?class_1802.field_8806:class_1802.field_8144);
                boolean cur = Objects.equals(t.id, String.valueOf(MusicPicker.getDisplayPicked()));
                g.method_51439(field_22793, lt(t.displayName), SD+26, ry+2, cur?GOLD:on?WHITE:GRAY, false);
                String src = (t.filePath!=null&&!t.filePath.isEmpty())?"OGG File":tr("menutunes.source.custom");
                g.method_51439(field_22793, lt(src), field_22789-SD-40-field_22793.method_1727(src), ry+2, GRAY, false);
                // The cross appears only on hover and lies within the click zone from width-SD-34
                // to width-SD-10 that removes the track.
                if(hov) g.method_51439(field_22793, lt("×"), field_22789-SD-28, ry+2, 0xFFFF5555, false);
            }
        }

        /**
         * The panel sits 2 px below listEnd. Time shows as minutes:seconds, so 75 s of 200 s reads
         * "1:15 / 3:20".
         */
        void renderNP(class_332 g,int mx,int my) {
            int ny=listEnd+2,rr=field_22789-SD;
            g.method_25294(SD-1, ny-1, rr+1, ny+NP+1, PANEL);

            class_2960 rawPicked = MusicPicker.getDisplayPicked();
            String picked = rawPicked == null ? null : rawPicked.toString();
            if(picked!=null) {
                String pn = "♪ "+nm(picked); int pnw=field_22793.method_1727(pn);
                int dur=MusicPicker.getDisplayDurationSec();
                long elapsedMs=System.currentTimeMillis()-MusicPicker.getDisplayStartTime();
                int ela=(int)(elapsedMs/1000);
                String st=String.format("%d:%02d / %d:%02d",ela/60,ela%60,dur/60,dur%60);
                int stw=field_22793.method_1727(st);

                String next=tr("menutunes.next");
                // From the right: the time text ends 4 px from rr, and the "next" label sits
                // before it. The hit box is the label width plus 4, and 12 px tall.
                int nw=field_22793.method_1727(next), rightStart=rr-8-stw-nw-4;
                nextX=rightStart; nextY=ny+1; nextW=nw+4; nextH=12;
                boolean nhov=mx>=nextX&&mx<nextX+nextW&&my>=nextY&&my<nextY+nextH;

                int maxDrawW=rightStart-SD-10;
                // A title wider than the space left of the label is cut to maxDrawW-8 and given
                // "...".
                if(pnw>maxDrawW) pn=field_22793.method_27523(pn,maxDrawW-8)+"...";
                g.method_51439(field_22793, lt(pn), SD+4, ny+2, 0xFF44FF44, false);

                g.method_51439(field_22793, lt(next), nextX+2, ny+3, nhov?GOLD:GRAY, false);

                g.method_51439(field_22793, lt(st), rr-4-stw, ny+2, WHITE, false);

                // With dur 0, the float division gives infinity, which is clamped to 1, so the bar
                // shows full. A negative elapsed time gives a negative width, which max(0, …)
                // turns into an empty bar.
                float prog = Math.min(1f,(float)elapsedMs/(dur*1000));
                int bw=rr-SD-8;
                g.method_25294(SD+4, ny+NP-6, SD+4+bw, ny+NP-2, PGBG);
                g.method_25294(SD+4, ny+NP-6, SD+4+Math.max(0,Math.min(bw,(int)(bw*prog))), ny+NP-2, 0xFF44FF44);
            } else { nextX=nextY=nextW=nextH=0; g.method_51439(field_22793, lt(tr("menutunes.nothing_playing")), SD+4, ny+7, GRAY, false); }
        }

        void renderSt(class_332 g) {
            // Shows the message for the 2500 ms that st sets, centred 12 px above listEnd.
            if(stMsg.isEmpty()||System.currentTimeMillis()>stUntil) return;
            int cx=field_22789/2,w=field_22793.method_1727(stMsg),sy=listEnd-12;
            g.method_25294(cx-w/2-6,sy,cx+w/2+6,sy+12,0xCC1A1A2E);
            g.method_51439(field_22793,lt(stMsg),cx-w/2,sy+2,WHITE,false);
        }

        /**
         * Enables the track if needed and sets selectedTrack before requesting immediate playback.
         */
        void playNow(String id) {
            if(!config.enabledTracks.contains(id))config.enabledTracks.add(id);
            config.selectedTrack=id;
            config.save(); if(field_22787!=null) field_22787.method_1538().method_4859();
            MusicPicker.requestImmediatePlay(); st("Now playing: "+nm(id));
        }

        /**
         * Lookup order: built-in display name, then the name from the resource-pack sync, then
         * custom tracks. Otherwise the raw id is returned.
         */
        String nm(String id){BuiltinTracks.TrackInfo t=BuiltinTracks.findById(id);if(t!=null)return t.displayName;String mdn=ResourcePackTrackSync.getDisplayName(config,id);if(mdn!=null)return mdn;for(MenuTunesConfig.CustomTrack c:config.customTracks)if(c.id.equals(id))return c.displayName;return id;}
        // picks a disc icon from the version tag in the author field
        class_1792 getDiscItem(BuiltinTracks.TrackInfo t) {
            if(t==null) return class_1802.field_8144;
            String a=t.author;
            // The first match wins, so "1.21.6" must be tested before "1.21", which would also
            // match it.
            if(a.contains("26.2")) return class_1802.field_8144;
            if(a.contains("1.21.6")) return class_1802.field_8144;
            if(a.contains("1.21")) return class_1802.field_51628;
            if(a.contains("1.20")) return class_1802.field_44705;
            if(a.contains("1.19")) return class_1802.field_38973;
            if(a.contains("1.18")) return class_1802.field_35358;
            if(a.contains("1.16")) return class_1802.field_23984;
            if(a.contains("1.13")) return class_1802.field_8355;
            if(a.contains("1.0")) return class_1802.field_8623;
            return class_1802.field_8144;
        }
        /**
         * Builds a new stack of the item on every draw call.
         */
        void drawDisc(class_332 g, int x, int y, class_1792 item) { g.method_51427(new class_1799(item), x, y); }
        void st(String m){stMsg=m;stUntil=System.currentTimeMillis()+2500;}

        /**
         * Widgets get the click first and only the left button continues. Checks then run in
         * order: the "next" label, list rows, then the scrollbar.
         */
        @Override public boolean method_25402(double mx, double my, int btn) {
            if(super.method_25402(mx,my,btn)) return true;
            if(btn!=0) return false;
            int ix=(int)mx, iy=(int)my;

            if(nextX>0&&ix>=nextX&&ix<nextX+nextW&&iy>=nextY&&iy<nextY+nextH) {
                // In SINGLE mode, "next" restarts through an immediate-play request instead of
                // skipping.
                if(config.playMode==MenuTunesConfig.PlayMode.SINGLE){if(field_22787!=null)field_22787.method_1538().method_4859(); MusicPicker.requestImmediatePlay();}
                else MusicPicker.skipToNext(config);
                return true;
            }

            // While scrolling is possible, the right 10 px are excluded here so that a press there
            // reaches the scrollbar check below.
            if(ix>SD&&ix<field_22789-SD-(maxScroll>0?10:0)&&iy>TOP&&iy<listEnd) {
                // For iy=100 and scroll=40, idx=(100-56+40)/20=4, the fifth row.
                int idx=(iy-TOP+scroll)/ROW, tot=allIds.size()+config.customTracks.size();
                if(idx>=0&&idx<tot) {
                    // During the rebuild cooldown the click is consumed without effect.
                    if(rebuildTick>0) return true;
                    if(idx<allIds.size()) {
                        // Clicking the disc area of a built-in row plays it at once.
                        if(ix>SD+2&&ix<SD+26){playNow(allIds.get(idx));return true;}
                        String cid=allIds.get(idx);
                        // The first click of a pair falls through to the toggle below. A second
                        // click within 500 ms plays the track, and playNow re-enables it if the
                        // first click disabled it.
                        boolean dbl=cid.equals(lastClickId)&&System.currentTimeMillis()-lastClickTime<500;
                        lastClickId=cid;lastClickTime=System.currentTimeMillis();
                        if(dbl){playNow(cid);return true;}
                    }
                    // The remove zone covers only custom rows. Removal also drops the id from the
                    // enabled list and rebuilds, which starts the click cooldown.
                    if(idx>=allIds.size()&&ix>field_22789-SD-34&&ix<field_22789-SD-10){
                        int ci=idx-allIds.size();
                        if(ci<config.customTracks.size()){String rm=config.customTracks.get(ci).id;config.customTracks.remove(ci);config.enabledTracks.remove(rm);config.save();rebuild();}
                        return true;
                    }
                    if(idx>=allIds.size()){
                        int ci=idx-allIds.size();
                        if(ci<config.customTracks.size()){String cid=config.customTracks.get(ci).id;boolean dbl=cid.equals(lastClickId)&&System.currentTimeMillis()-lastClickTime<500;lastClickId=cid;lastClickTime=System.currentTimeMillis();if(dbl){playNow(cid);return true;}}
                    }
                    String id=idx<allIds.size()?allIds.get(idx):idx-allIds.size()<config.customTracks.size()?config.customTracks.get(idx-allIds.size()).id:null;
                    // Enabling a track in SINGLE mode also selects it. Disabling leaves
                    // selectedTrack unchanged.
                    if(id!=null){if(config.enabledTracks.contains(id))config.enabledTracks.remove(id);else config.enabledTracks.add(id);if(config.playMode==MenuTunesConfig.PlayMode.SINGLE&&config.enabledTracks.contains(id))config.selectedTrack=id;config.save();}
                }return true;
            }
            // Records where the drag began, so dragging works relative to the press point.
            if(maxScroll>0&&ix>field_22789-SD-10&&ix<field_22789-SD-2&&iy>TOP&&iy<listEnd){dragBar=true;dragY=iy;dragScroll=scroll;return true;}
            return false;
        }

        @Override public boolean method_25406(double mx, double my, int btn){dragBar=false;return super.method_25406(mx,my,btn);}
        @Override public boolean method_25403(double mx, double my, int btn, double dx, double dy){
            // Mouse travel is scaled from the track height to the scroll range. With lh=128 and
            // maxScroll=272, a 32 px drag adds 68.
            if(dragBar&&maxScroll>0){scroll=Math.max(0,Math.min(maxScroll,(int)(dragScroll+(my-dragY)/(listEnd-TOP)*maxScroll)));return true;}
            return super.method_25403(mx,my,btn,dx,dy);
        }
        /**
         * Each wheel step moves three rows (60 px). A positive v scrolls up, clamped to
         * 0..maxScroll.
         */
        @Override public boolean method_25401(double mx, double my, double h, double v){if(mx>SD&&mx<field_22789-SD&&my>TOP&&my<listEnd){scroll=Math.max(0,Math.min(maxScroll,scroll-(int)(v*ROW*3)));return true;}return super.method_25401(mx,my,h,v);}
        /**
         * Returns to the stored parent screen when a client is present.
         */
        @Override public void method_25419(){if(field_22787!=null)field_22787.method_1507(parent);}
        @Override public boolean method_25421(){return false;}
    }
}
