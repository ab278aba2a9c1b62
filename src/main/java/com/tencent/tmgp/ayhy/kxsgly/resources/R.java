package com.tencent.tmgp.ayhy.kxsgly.resources;

public final class R {
	private R() {}

    public static final class xml {
        private xml() {}

        public static final int filepaths = 0x7f0e0002;
		public static final int network_security_config = 0x7f0e0006;
		
    }
	
	public static final class style {
        private style() {}

        public static final int qk_game_style_loading = 0x7f0c016b;
		
    }
	
	public static final class layout {
        private layout() {}

        public static final int qk_game_view_loading = 0x7f09004e;
		
    }

    public static final class id {
        private id() {}

        public static final int qk_img_loading = 0x7f0700de;
    }
	
	public static final class drawable {
		private drawable() {}

		public static final int ic_launcher = 0x7f06006e;
		public static final int qk_game_load01 = 0x7f0600f2;
		public static final int qk_game_load02 = 0x7f0600f3;
		public static final int qk_game_load03 = 0x7f0600f4;
		public static final int qk_game_load04 = 0x7f0600f5;
		public static final int qk_game_load05 = 0x7f0600f6;
		public static final int qk_game_load06 = 0x7f0600f7;
		public static final int qk_game_load07 = 0x7f0600f8;
		public static final int qk_game_load08 = 0x7f0600f9;
		public static final int qk_game_loadbg = 0x7f0600fa;
		public static final int qk_game_loading = 0x7f0600fb;
	}
}
