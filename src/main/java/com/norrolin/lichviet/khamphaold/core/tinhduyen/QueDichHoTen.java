/*
 * Serves fixed text for numbered entries 1 to 64: a six-character symbol made of '|' and ':', a
 * display name, and, for numbers 1 to 22 and 40, a longer descriptive text. Every text getter
 * returns a string literal and the class holds no fields, so calls need no order, share no state
 * and return the same interned String on every call. A caller picks an entry by choosing the
 * getter whose numeric suffix matches, since the three getter families use the same suffix
 * numbers. The remaining two methods build new objects: a fresh QueDichHoTenModel, and a fresh
 * instance of this class.
 */
package com.norrolin.lichviet.khamphaold.core.tinhduyen;

/**
 * The class has no fields and declares no constructor, so only the default no-argument constructor
 * exists and any two instances behave identically. Handing out a new object from sharedInstance
 * therefore loses nothing compared with reusing one.
 */
public class QueDichHoTen {
	
	/**
	 * Nothing is cached here: each call allocates a new QueDichHoTen, so two results are never the
	 * same object and == between them is false. Being an instance method, it can only be reached
	 * through an instance the caller already holds.
	 */
	public QueDichHoTen sharedInstance(){
		return new QueDichHoTen();
	}
	
	
	/**
	 * Allocates a new QueDichHoTenModel on every call and returns it as its no-argument
	 * constructor left it, so each caller owns its own model and changes to one never reach
	 * another. Neither maleName nor femaleName is dereferenced here, so null names do not throw in
	 * this method.
	 */
	public QueDichHoTenModel getInfoNameWithFemaleName(String maleName, String femaleName) {
		QueDichHoTenModel model = new QueDichHoTenModel();
		
		return model;
	}
	
	
	/**
	 * Every symbol getter below returns exactly six characters drawn only from '|' and ':', so
	 * charAt(0) through charAt(5) is valid for each of them. Number 1 is all '|' and number 2 is
	 * all ':', the two extremes of the pattern.
	 */
	public String getKyHieuQue1() {
		return "||||||";
	}
	
	public String getKyHieuQue2() {
		return "::::::";
	}
	
	/**
	 * Number 4 is this string read backwards: reversing "|:::|:" gives ":|:::|". The same holds
	 * for several other odd and even pairs, such as 5 and 6 or 11 and 12, so new
	 * StringBuilder(s).reverse() applied to one yields the other.
	 */
	public String getKyHieuQue3() {
		return "|:::|:";
	}
	
	public String getKyHieuQue4() {
		return ":|:::|";
	}

	public String getKyHieuQue5() {
		return "|||:|:";
	}
	
	public String getKyHieuQue6() {
		return ":|:|||";
	}
	
	/**
	 * Reversal maps position i to 5 - i. Number 7 has its only '|' at index 1, and number 8 has it
	 * at index 4, because 5 - 1 = 4.
	 */
	public String getKyHieuQue7() {
		return ":|::::";
	}
	
	public String getKyHieuQue8() {
		return "::::|:";
	}
	
	public String getKyHieuQue9() {
		return "|||:||";
	}
	
	public String getKyHieuQue10() {
		return "||:|||";
	}
	
	public String getKyHieuQue11() {
		return "|||:::";
	}
	
	public String getKyHieuQue12() {
		return ":::|||";
	}
	
	public String getKyHieuQue13() {
		return "|:||||";
	}
	
	public String getKyHieuQue14() {
		return "||||:|";
	}
	
	public String getKyHieuQue15() {
		return "::|:::";
	}
	
	public String getKyHieuQue16() {
		return ":::|::";
	}	
	
	public String getKyHieuQue17() {
		return "|::||:";
	}
	
	public String getKyHieuQue18() {
		return ":||::|";
	}
	
	public String getKyHieuQue19() {
		return "||::::";
	}
	
	public String getKyHieuQue20() {
		return "::::||";
	}
	
	public String getKyHieuQue21() {
		return "|::|:|";
	}
	
	public String getKyHieuQue22() {
		return "|:|::|";
	}
	
	public String getKyHieuQue23() {
		return ":::::|";
	}
	
	public String getKyHieuQue24() {
		return "|:::::";
	}
	
	public String getKyHieuQue25() {
		return "|::|||";
	}
	
	public String getKyHieuQue26() {
		return "|||::|";
	}
	
	/**
	 * Number 27 reads the same backwards, so reversal cannot relate it to 28. Instead, 28 swaps
	 * every position between '|' and ':', turning "|::::|" into ":||||:". Pairs 29 and 30, and 61
	 * and 62, follow this same swap rule.
	 */
	public String getKyHieuQue27() {
		return "|::::|";
	}
	
	public String getKyHieuQue28() {
		return ":||||:";
	}
	
	public String getKyHieuQue29() {
		return ":|::|:";
	}
	
	public String getKyHieuQue30() {
		return "|:||:|";
	}
	
	public String getKyHieuQue31() {
		return "::|||:";
	}
	
	public String getKyHieuQue32() {
		return ":|||::";
	}
	
	public String getKyHieuQue33() {
		return "::||||";
	}
	
	/**
	 * Reversing "::||||" gives "||||::", which is number 34.
	 */
	public String getKyHieuQue34() {
		return "||||::";
	}
	
	public String getKyHieuQue35() {
		return ":::|:|";
	}
	
	public String getKyHieuQue36() {
		return "|:|:::";
	}
	
	public String getKyHieuQue37() {
		return "|:|:||";
	}
	
	public String getKyHieuQue38() {
		return "||:|:|";
	}
	
	public String getKyHieuQue39() {
		return "::|:|:";
	}
	
	public String getKyHieuQue40() {
		return ":|:|::";
	}
	
	public String getKyHieuQue41() {
		return "||:::|";
	}
	
	public String getKyHieuQue42() {
		return "|:::||";
	}
	
	public String getKyHieuQue43() {
		return "|||||:";
	}
	
	public String getKyHieuQue44() {
		return ":|||||";
	}
	
	public String getKyHieuQue45() {
		return ":::||:";
	}
	
	public String getKyHieuQue46() {
		return ":||:::";
	}
	
	/**
	 * Number 48 is this string reversed: ":|:||:" becomes ":||:|:".
	 */
	public String getKyHieuQue47() {
		return ":|:||:";
	}
	
	public String getKyHieuQue48() {
		return ":||:|:";
	}
	
	public String getKyHieuQue49() {
		return "|:|||:";
	}
	
	public String getKyHieuQue50() {
		return ":|||:|";
	}
	
	public String getKyHieuQue51() {
		return "|::|::";
	}
	
	public String getKyHieuQue52() {
		return "::|::|";
	}
	
	public String getKyHieuQue53() {
		return "::|:||";
	}
	
	public String getKyHieuQue54() {
		return "||:|::";
	}
	
	public String getKyHieuQue55() {
		return "|:||::";
	}
	
	public String getKyHieuQue56() {
		return "::||:|";
	}
	
	public String getKyHieuQue57() {
		return ":||:||";
	}
	
	public String getKyHieuQue58() {
		return "||:||:";
	}
	
	public String getKyHieuQue59() {
		return ":|::||";
	}
	
	public String getKyHieuQue60() {
		return "||::|:";
	}
	
	public String getKyHieuQue61() {
		return "||::||";
	}
	
	public String getKyHieuQue62() {
		return "::||::";
	}
	
	/**
	 * Numbers 63 and 64 alternate the two characters. For this pair, reversing and swapping every
	 * position give the same result, ":|:|:|".
	 */
	public String getKyHieuQue63() {
		return "|:|:|:";
	}
	
	public String getKyHieuQue64() {
		return ":|:|:|";
	}
	
	/**
	 * Each accented letter in the names is written as a Unicode escape, which javac converts to
	 * the real character before parsing. This keeps the source plain ASCII, so it compiles under
	 * any source encoding. The name escapes are precomposed code points such as U+1EA7, one char
	 * per visible letter, so length() matches what is shown.
	 */
	public String getNameQueDich1(){
		return "Thu\u1EA7n C\u00E0n";
	}
	
	public String getNameQueDich2(){
		return "Thu\u1EA7n Kh\u00F4n";
	}
	
	public String getNameQueDich3(){
		return "Th\u1EE7y L\u00F4i Tru\u00E2n";
	}
	
	public String getNameQueDich4(){
		return "S\u01A1n Th\u1EE7y M\u00F4ng";
	}
	
	public String getNameQueDich5(){
		return "Th\u1EE7y Thi\u00EAn Nhu";
	}
	
	public String getNameQueDich6(){
		return "Thi\u00EAn Th\u1EE7y T\u1EE5ng";
	}
	
	public String getNameQueDich7(){
		return "\u0110\u1ECBa Th\u1EE7y S\u01B0";
	}
	
	public String getNameQueDich8(){
		return "Th\u1EE7y \u0110\u1ECBa T\u1EF7";
	}
	
	/**
	 * Names run from two words (number 1) to four words (this one), so a fixed-width layout has to
	 * allow for the longer ones.
	 */
	public String getNameQueDich9(){
		return "Phong Thi\u00EAn Ti\u1EC3u S\u00FAc";
	}
	
	public String getNameQueDich10(){
		return "Thi\u00EAn Tr\u1EA1ch L\u00FD";
	}
	
	public String getNameQueDich11(){
		return "\u0110\u1ECBa Thi\u00EAn Th\u00E1i";
	}
	
	public String getNameQueDich12(){
		return "Thi\u00EAn \u0110\u1ECBa B\u0129";
	}
	
	public String getNameQueDich13(){
		return "Thi\u00EAn H\u1ECFa \u0110\u1ED3ng Nh\u00E2n";
	}
	
	public String getNameQueDich14(){
		return "H\u1ECFa Thi\u00EAn \u0110\u1EA1i H\u1EEFu";
	}
	
	public String getNameQueDich15(){
		return "\u0110\u1ECBa S\u01A1n Khi\u00EAm";
	}
	
	public String getNameQueDich16(){
		return "L\u00F4i \u0110\u1ECBa D\u1EF1";
	}
	
	public String getNameQueDich17(){
		return "Tr\u1EA1ch L\u00F4i T\u00F9y";
	}
	
	public String getNameQueDich18(){
		return "S\u01A1n Phong C\u1ED5";
	}
	
	public String getNameQueDich19(){
		return "\u0110\u1ECBa Tr\u1EA1ch L\u00E2m";
	}
	
	public String getNameQueDich20(){
		return "Phong \u0110\u1ECBa Quan";
	}
	
	public String getNameQueDich21(){
		return "H\u1ECFa L\u00F4i Ph\u1EC7 H\u1EA1p";
	}
	
	public String getNameQueDich22(){
		return "S\u01A1n H\u1ECFa B\u00ED";
	}
	
	public String getNameQueDich23(){
		return "S\u01A1n \u0110\u1ECBa B\u00E1c";
	}
	
	public String getNameQueDich24(){
		return "\u0110\u1ECBa L\u00F4i Ph\u1EE5c";
	}
	
	public String getNameQueDich25(){
		return "Thi\u00EAn L\u00F4i V\u00F4 V\u1ECDng";
	}
	
	public String getNameQueDich26(){
		return "S\u01A1n Thi\u00EAn \u0110\u1EA1i S\u00FAc";
	}
	
	public String getNameQueDich27(){
		return "S\u01A1n L\u00F4i Di";
	}
	
	public String getNameQueDich28(){
		return "Tr\u1EA1ch Phong \u0110\u1EA1i Qu\u00E1";
	}
	
	public String getNameQueDich29(){
		return "Thu\u1EA7n Kh\u1EA3m";
	}
	
	public String getNameQueDich30(){
		return "Thu\u1EA7n Ly";
	}
	
	public String getNameQueDich31(){
		return "Tr\u1EA1ch S\u01A1n H\u00E0m";
	}
	
	public String getNameQueDich32(){
		return "L\u00F4i Phong H\u1EB1ng";
	}
	
	public String getNameQueDich33(){
		return "Thi\u00EAn S\u01A1n \u0110\u1ED9n";
	}
	
	public String getNameQueDich34(){
		return "L\u00F4i Thi\u00EAn \u0110\u1EA1i Tr\u00E1ng";
	}
	
	public String getNameQueDich35(){
		return "H\u1ECFa \u0110\u1ECBa T\u1EA5n";
	}
	
	public String getNameQueDich36(){
		return "\u0110\u1ECBa H\u1ECFa Minh Di";
	}
	
	public String getNameQueDich37(){
		return "Phong H\u1ECFa Gia Nh\u00E2n";
	}
	
	public String getNameQueDich38(){
		return "H\u1ECFa Tr\u1EA1ch Khu\u00EA";
	}
	
	public String getNameQueDich39(){
		return "Th\u1EE7y S\u01A1n Ki\u1EC3n";
	}
	
	public String getNameQueDich40(){
		return "L\u00F4i Th\u1EE7y Gi\u1EA3i";
	}
	
	public String getNameQueDich41(){
		return "S\u01A1n Tr\u1EA1ch T\u1ED5n";
	}
	
	public String getNameQueDich42(){
		return "Phong L\u00F4i \u00CDch";
	}
	
	public String getNameQueDich43(){
		return "Tr\u1EA1ch Thi\u00EAn Qu\u1EA3i";
	}
	
	public String getNameQueDich44(){
		return "Thi\u00EAn Phong C\u1EA5u";
	}
	
	public String getNameQueDich45(){
		return "Tr\u1EA1ch \u0110\u1ECBa T\u1EE5y";
	}
	
	public String getNameQueDich46(){
		return "\u0110\u1ECBa Phong Th\u0103ng";
	}
	
	public String getNameQueDich47(){
		return "Tr\u1EA1ch Th\u1EE7y Kh\u1ED1n";
	}
	
	public String getNameQueDich48(){
		return "Th\u1EE7y Phong T\u1EC9nh";
	}
	
	public String getNameQueDich49(){
		return "Tr\u1EA1ch H\u1ECFa C\u00E1ch";
	}
	
	public String getNameQueDich50(){
		return "H\u1ECFa Phong \u0110\u1EC9nh";
	}
	
	/**
	 * Names 1, 2, 29, 30, 51, 52, 57 and 58 share the same first word, so a prefix search on that
	 * word returns all eight.
	 */
	public String getNameQueDich51(){
		return "Thu\u1EA7n Ch\u1EA5n";
	}
	
	public String getNameQueDich52(){
		return "Thu\u1EA7n C\u1EA5n";
	}
	
	public String getNameQueDich53(){
		return "Phong S\u01A1n Ti\u1EC7m";
	}
	
	public String getNameQueDich54(){
		return "L\u00F4i Tr\u1EA1ch Quy Mu\u1ED9i";
	}
	
	public String getNameQueDich55(){
		return "L\u00F4i H\u1ECFa Phong";
	}
	
	public String getNameQueDich56(){
		return "H\u1ECFa S\u01A1n L\u1EEF";
	}
	
	public String getNameQueDich57(){
		return "Thu\u1EA7n T\u1ED1n";
	}
	
	public String getNameQueDich58(){
		return "Thu\u1EA7n \u0110o\u00E0i";
	}
	
	public String getNameQueDich59(){
		return "Phong Th\u1EE7y Ho\u00E1n";
	}
	
	public String getNameQueDich60(){
		return "Th\u1EE7y Tr\u1EA1ch Ti\u1EBFt";
	}
	
	public String getNameQueDich61(){
		return "Phong Tr\u1EA1ch Trung Phu";
	}
	
	public String getNameQueDich62(){
		return "L\u00F4i S\u01A1n Ti\u1EC3u Qu\u00E1";
	}
	
	public String getNameQueDich63(){
		return "Th\u1EE7y H\u1ECFa K\u00FD T\u1EBF";
	}
	
	/**
	 * This is the last name getter. Like the symbol getters, the names cover every number from 1
	 * to 64 with no gaps.
	 */
	public String getNameQueDich64(){
		return "H\u1ECFa Th\u1EE7y V\u1ECB T\u1EBF";
	}
	
	/**
	 * The text for number 1 begins with a space character, and number 14 does too; like every
	 * literal here, it is returned without trimming. Unlike the names, accents in this text are
	 * written as a base letter followed by a combining mark from the U+0300 to U+036F block.
	 * Sometimes the base letter is itself precomposed, as with U+00EA followed by U+0323.
	 */
	public String getYNghiaQue1(){
		return " Ki\u00ea\u0323n da\u0303. Chi\u0301nh y\u00ea\u0301u. C\u01b0\u0301ng ma\u0323nh, kh\u00f4, l\u01a1\u0301n, kho\u0309e ma\u0323nh, \u0111\u01b0\u0301c kh\u00f4ng nghi\u0309. Nguy\u00ean Khang Hanh L\u01a1\u0323i Trinh chi t\u01b0\u01a1\u0323ng: t\u01b0\u01a1\u0323ng va\u0323n v\u00e2\u0323t co\u0301 kh\u01a1\u0309i \u0111\u00e2\u0300u, l\u01a1\u0301n l\u00ean, toa\u0323i chi\u0301, ho\u0301a tha\u0300nh.";
	}
	
	/**
	 * Decomposed text has more chars than it shows. The word built from d, a and U+0303 has
	 * length() 3 but renders as two letters. As a result, substring or length limits can separate
	 * a letter from its mark; java.text.Normalizer with Normalizer.Form.NFC merges them first.
	 */
	public String getYNghiaQue2(){
		return "Thu\u00e2\u0323n da\u0303. Nhu thu\u00e2\u0323n. Thu\u00e2\u0323n to\u0300ng, m\u00ea\u0300m de\u0309o, theo \u0111\u01b0\u01a1\u0300ng ma\u0300 \u0111\u01b0\u01a1\u0323c l\u01a1\u0323i, ho\u0300a theo le\u0303, chi\u0323u l\u00e2\u0301y. Nguy\u00ean Hanh L\u01a1\u0323i Trinh chi t\u01b0\u01a1\u0323ng.";
	}
	
	public String getYNghiaQue3(){
		return "Na\u0323n da\u0303. Gian lao. Y\u00ea\u0301u \u0111u\u00f4\u0301i, ch\u01b0a \u0111u\u0309 s\u01b0\u0301c, ng\u00e2\u0300n nga\u0323i, do d\u01b0\u0323, v\u00e2\u0301t va\u0309, pha\u0309i nh\u01a1\u0300 s\u01b0\u0323 giu\u0301p \u0111\u01a1\u0303. Ti\u00ea\u0300n hung h\u00e2\u0323u ki\u00ea\u0301t chi t\u01b0\u01a1\u0323ng: tr\u01b0\u01a1\u0301c d\u01b0\u0303 sau la\u0300nh.";
	}
	
	public String getYNghiaQue4(){
		return "Mu\u00f4\u0323i da\u0303. B\u00e2\u0301t minh. T\u00f4\u0301i t\u0103m, m\u01a1\u0300 a\u0301m, kh\u00f4ng minh ba\u0323ch, che l\u00e2\u0301p, bao tru\u0300m, phu\u0309 chu\u0323p, ngu da\u0323i, ng\u01a1\u0300 ngh\u00ea\u0323ch. Thi\u00ean vo\u0303ng t\u01b0\u0301 tr\u01b0\u01a1ng chi t\u01b0\u01a1\u0323ng: t\u01b0\u01a1\u0323ng l\u01b0\u01a1\u0301i tr\u01a1\u0300i gi\u0103ng b\u00f4\u0301n m\u0103\u0323t.";
	}
	
	public String getYNghiaQue5(){
		return "Thu\u00e2\u0323n da\u0303. T\u01b0\u01a1ng h\u00f4\u0323i. Ch\u01a1\u0300 \u0111\u01a1\u0323i vi\u0300 hi\u00ea\u0309m \u0111\u0103\u0300ng tr\u01b0\u01a1\u0301c, thu\u00e2\u0323n theo, qu\u00e2y qu\u00e2\u0300n, tu\u0323 h\u00f4\u0323i, vui h\u00f4\u0323i, c\u01b0\u0301u xe\u0301t, ch\u00e2\u0300u v\u00ea\u0300. Qu\u00e2n t\u01b0\u0309 hoan h\u00f4\u0323i chi t\u01b0\u01a1\u0323ng: qu\u00e2n t\u01b0\u0309 vui ve\u0309 h\u00f4\u0323i ho\u0323p, \u0103n u\u00f4\u0301ng ch\u01a1\u0300 th\u01a1\u0300i.";
	}
	
	public String getYNghiaQue6(){
		return "Lu\u00e2\u0323n da\u0303. B\u00e2\u0301t ho\u0300a. Ba\u0300n ca\u0303i, ki\u00ea\u0323n tu\u0323ng, ba\u0300n ti\u0301nh, ca\u0303i va\u0303, tranh lu\u00e2\u0323n, ba\u0300n lu\u00e2\u0323n. \u0110a\u0323i ti\u00ea\u0309u b\u00e2\u0301t ho\u0300a chi t\u01b0\u01a1\u0323ng: l\u01a1\u0301n nho\u0309 kh\u00f4ng ho\u0300a.";
	}
	
	public String getYNghiaQue7(){
		return "Chu\u0301ng da\u0303. Chu\u0301ng tr\u01a1\u0323. \u0110\u00f4ng chu\u0301ng, v\u01b0\u0300a la\u0300m th\u00e2\u0300y, v\u01b0\u0300a la\u0300m ba\u0323n, ho\u0323c ho\u0309i l\u00e2\u0303n nhau, n\u0103\u0301m tay nhau qua tru\u00f4ng, n\u00e2ng \u0111\u01a1\u0303. Si\u0303 chu\u0301ng u\u0309ng to\u0300ng chi t\u01b0\u01a1\u0323ng: t\u01b0\u01a1\u0323ng qu\u00e2\u0300n chu\u0301ng u\u0309ng h\u00f4\u0323 nhau.";
	}
	
	public String getYNghiaQue8(){
		return "T\u01b0 da\u0303. Cho\u0323n lo\u0323c. Th\u00e2n li\u00ea\u0300n, ga\u0323n lo\u0323c, m\u00e2\u0323t thi\u00ea\u0301t, t\u01b0 h\u01b0\u0303u ri\u00eang, tr\u01b0\u01a1\u0309ng \u0111oa\u0300n, tr\u01b0\u01a1\u0309ng toa\u0301n, cho\u0323n l\u01b0\u0323a. Kh\u01b0\u0301 xa\u0300m nhi\u00ea\u0323m hi\u00ea\u0300n chi t\u01b0\u01a1\u0323ng: bo\u0309 ni\u0323nh du\u0323ng trung.";
	}
	
	public String getYNghiaQue9(){
		return "T\u0103\u0301c da\u0303. Di\u0323 \u0111\u00f4\u0300ng. Lu\u0301c b\u00ea\u0301 t\u0103\u0301c, kh\u00f4ng \u0111\u00f4\u0300ng y\u0301 nhau, c\u00f4 qua\u0309, su\u0301c oa\u0301n, ch\u01b0\u0301a mo\u0323i oa\u0301n gi\u00e2\u0323n, co\u0301 y\u0301 tra\u0301i la\u0323i, kh\u00f4ng ho\u0300a h\u01a1\u0323p, nho\u0309 nhen. C\u00e2\u0300m s\u0103\u0301t b\u00e2\u0301t \u0111i\u00ea\u0323u chi t\u01b0\u01a1\u0323ng: ti\u00ea\u0301ng \u0111a\u0300n kh\u00f4ng ho\u0300a \u0111i\u00ea\u0323u.";
	}
	
	public String getYNghiaQue10(){
		return "L\u00ea\u0303 da\u0303. L\u00f4\u0323 ha\u0300nh. Nghi l\u00ea\u0303, co\u0301 ch\u01b0\u0300ng m\u01b0\u0323c, khu\u00f4n phe\u0301p, d\u00e2\u0303m l\u00ean, kh\u00f4ng cho \u0111i sai, co\u0301 y\u0301 ch\u0103\u0323n \u0111\u01b0\u01a1\u0300ng tha\u0301i qua\u0301, h\u00ea\u0323 th\u00f4\u0301ng, pha\u0301p ly\u0301. H\u00f4\u0309 lang \u0111ang \u0111a\u0323o chi t\u01b0\u01a1\u0323ng: t\u01b0\u01a1\u0323ng h\u00f4\u0309 lang \u0111o\u0301n \u0111\u01b0\u01a1\u0300ng.";
	}
	
	public String getYNghiaQue11(){
		return "Th\u00f4ng da\u0303. \u0110i\u00ea\u0300u ho\u0300a. Th\u00f4ng hi\u00ea\u0309u, am t\u01b0\u01a1\u0300ng, hi\u00ea\u0309u bi\u00ea\u0301t, th\u00f4ng su\u00f4\u0301t, quen bi\u00ea\u0301t, quen thu\u00f4\u0323c. Thi\u00ean \u0111i\u0323a ho\u0300a x\u01b0\u01a1\u0301ng chi t\u01b0\u01a1\u0323ng: t\u01b0\u01a1\u0323ng tr\u01a1\u0300i \u0111\u00e2\u0301t giao ho\u0300a.";
	}
	
	public String getYNghiaQue12(){
		return "T\u0103\u0301c da\u0303. Gia\u0301n ca\u0301ch. B\u00ea\u0301 t\u0103\u0301c, kh\u00f4ng th\u00f4ng, kh\u00f4ng t\u01b0\u01a1ng ca\u0309m nhau, xui xe\u0309o, de\u0300m pha, ch\u00ea bai l\u00e2\u0303n nhau, ma\u0323nh ai n\u00e2\u0301y theo y\u0301 ri\u00eang. Th\u01b0\u01a1\u0323ng ha\u0323 ti\u00ea\u0301m loa\u0323n chi t\u01b0\u01a1\u0323ng: tr\u00ean d\u01b0\u01a1\u0301i l\u00f4i th\u00f4i.";
	}
	
	public String getYNghiaQue13(){
		return "Th\u00e2n da\u0303. Th\u00e2n thi\u00ea\u0323n. Tr\u00ean d\u01b0\u01a1\u0301i cu\u0300ng lo\u0300ng, cu\u0300ng ng\u01b0\u01a1\u0300i \u01b0a thi\u0301ch, cu\u0300ng m\u00f4\u0323t bo\u0323n ng\u01b0\u01a1\u0300i. Hi\u00ea\u0323p l\u01b0\u0323c \u0111\u00f4\u0300ng t\u00e2m chi t\u01b0\u01a1\u0323ng: t\u01b0\u01a1\u0323ng cu\u0300ng ng\u01b0\u01a1\u0300i hi\u00ea\u0323p l\u01b0\u0323c.";
	}
	
	/**
	 * Like number 1, this text begins with a space character.
	 */
	public String getYNghiaQue14(){
		return " Khoan da\u0303. Ca\u0309 co\u0301. Thong dong, dung d\u01b0\u01a1\u0303ng nhi\u00ea\u0300u, \u0111\u00f4\u0323 l\u01b0\u01a1\u0323ng r\u00f4\u0323ng, co\u0301 \u0111\u01b0\u0301c d\u00e2\u0300y, chi\u00ea\u0301u sa\u0301ng l\u01a1\u0301n. Kim ngo\u0323c ma\u0303n \u0111\u01b0\u01a1\u0300ng chi t\u01b0\u01a1\u0323ng: va\u0300ng ba\u0323c \u0111\u00e2\u0300y nha\u0300.";
	}
	
	public String getYNghiaQue15(){
		return "Thoa\u0301i da\u0303. Ca\u0301o thoa\u0301i. Khi\u00eam t\u00f4\u0301n, nhu\u0301n nh\u01b0\u01a1\u0300ng, khi\u00eam t\u01b0\u0300, ca\u0301o thoa\u0301i, t\u01b0\u0300 gia\u0303, lui va\u0300o trong, gi\u01b0\u0303 gi\u0300n, nh\u00f4\u0301t va\u0300o trong, \u0111o\u0301ng c\u01b0\u0309a. Th\u01b0\u01a1\u0323ng ha\u0323 m\u00f4ng lung chi t\u01b0\u01a1\u0323ng: t\u01b0\u01a1\u0323ng tr\u00ean d\u01b0\u01a1\u0301i hoang mang.";
	}
	
	public String getYNghiaQue16(){
		return "Duy\u00ea\u0323t da\u0303. Thu\u00e2\u0323n \u0111\u00f4\u0323ng. D\u01b0\u0323 bi\u0323, d\u01b0\u0323 pho\u0300ng, canh ch\u01b0\u0300ng, s\u01a1\u0301m, vui v\u00e2\u0300y. Th\u01b0\u01a1\u0323ng ha\u0323 duy\u00ea\u0323t di\u0323ch chi t\u01b0\u01a1\u0323ng: t\u01b0\u01a1\u0323ng tr\u00ean d\u01b0\u01a1\u0301i vui ve\u0309.";
	}
	
	public String getYNghiaQue17(){
		return "Thu\u00e2\u0323n da\u0303. Di \u0111\u00f4\u0323ng. Cu\u0300ng theo, m\u0103\u0323c lo\u0300ng, kh\u00f4ng co\u0301 chi\u0301 h\u01b0\u01a1\u0301ng, chi\u0309 chi\u00ea\u0300u theo, \u0111a\u0323i th\u00ea\u0309 chu\u0309 vi\u00ea\u0323c di \u0111\u00f4\u0323ng, thuy\u00ean chuy\u00ea\u0309n nh\u01b0 chi\u00ea\u0301c xe. Pha\u0309n phu\u0301c b\u00e2\u0301t \u0111i\u0323nh chi t\u01b0\u01a1\u0323ng: loa\u0323i kh\u00f4ng \u01a1\u0309 c\u00f4\u0301 \u0111i\u0323nh bao gi\u01a1\u0300.";
	}
	
	/**
	 * This text uses the same decomposed form as numbers 1 to 21, so its length() is well above
	 * its count of visible letters.
	 */
	public String getYNghiaQue18(){
		return "S\u01b0\u0323 da\u0303. S\u01b0\u0323 bi\u00ea\u0301n. Co\u0301 s\u01b0\u0323 kh\u00f4ng y\u00ean trong lo\u0300ng, la\u0300m ng\u01a1\u0300 v\u01b0\u0323c, khua, \u0111a\u0301nh, mua chu\u00f4\u0301c l\u00e2\u0301y ca\u0301i ha\u0323i, \u0111a\u0301nh tr\u00f4\u0301ng, la\u0300m cho s\u01a1\u0323 s\u00ea\u0323t, s\u01b0\u0309a la\u0323i ca\u0301i l\u00f4\u0303i tr\u01b0\u01a1\u0301c \u0111a\u0303 la\u0300m. \u00c2m ha\u0323i t\u01b0\u01a1ng li\u00ean chi t\u01b0\u01a1\u0323ng: \u0111i\u00ea\u0300u ha\u0323i cu\u0300ng co\u0301 li\u00ean h\u00ea\u0323.";
	}
	
	public String getYNghiaQue19(){
		return "\u0110a\u0323i da\u0303. Bao qua\u0309n. Vi\u00ea\u0323c l\u01a1\u0301n, ng\u01b0\u01a1\u0300i l\u01a1\u0301n, cha nu\u00f4i, vu\u0301 nu\u00f4i, gia\u0301o ho\u0323c, nha\u0300 s\u01b0, ke\u0309 ca\u0309, da\u0323y d\u00e2n, nha\u0300 th\u00e2\u0300u. Qu\u00e2n t\u01b0\u0309 di\u0303 gia\u0301o t\u01b0 chi t\u01b0\u01a1\u0323ng: ng\u01b0\u01a1\u0300i qu\u00e2n t\u01b0\u0309 da\u0323y d\u00e2n, che ch\u01a1\u0309, ba\u0309o bo\u0323c cho d\u00e2n v\u00f4 b\u01a1\u0300 b\u00ea\u0301n.";
	}
	
	public String getYNghiaQue20(){
		return "Quan da\u0303. Quan sa\u0301t. Xem xe\u0301t, tr\u00f4ng coi, ca\u0309nh t\u01b0\u01a1\u0323ng xem th\u00e2\u0301y, thanh tra, l\u01b0\u01a1\u0301t qua, s\u01a1 qua, s\u01a1n ph\u00ea\u0301t, que\u0301t nha\u0300. V\u00e2n bi\u0300nh tu\u0323 ta\u0301n chi t\u01b0\u01a1\u0323ng: t\u01b0\u01a1\u0323ng be\u0300o m\u00e2y tan h\u01a1\u0323p.";
	}
	
	public String getYNghiaQue21(){
		return "Khi\u00ea\u0301t da\u0303. C\u00e2\u0301n h\u01a1\u0323p. C\u00e2\u0309u h\u01a1\u0323p, b\u00e2\u0301u vi\u0301u, b\u00e2\u0301u qua\u0300o, da\u0300y xe\u0301o, \u0111ay nghi\u00ea\u0301n, pho\u0309ng v\u00e2\u0301n, ho\u0309i han (ho\u0323c ho\u0309i). U\u0309y mi\u0323 b\u00e2\u0301t ch\u00e2\u0301n chi t\u01b0\u01a1\u0323ng: t\u01b0\u01a1\u0323ng y\u00ea\u0301u \u0111u\u00f4\u0301i kh\u00f4ng cha\u0323y \u0111\u01b0\u01a1\u0323c.";
	}
	
	/**
	 * This text uses precomposed letters such as U+1EE9 and U+00E3 instead. Because of that,
	 * equals() against a decomposed string that looks identical returns false unless both strings
	 * are first normalized to the same form.
	 */
	public String getYNghiaQue22(){
		return "S\u1ee9c d\u00e3. Quang minh. Trang s\u1ee9c, s\u1eeda sang, trang \u0111i\u1ec3m, th\u1ea5u su\u1ed1t, r\u00f5 r\u00e0ng. Quang minh th\u00f4ng \u0111\u1ea1t chi t\u01b0\u1ee3ng: quang minh, s\u00e1ng s\u1ee7a, th\u1ea5u su\u1ed1t.";
	}
	
	/**
	 * Number 40 is the only meaning text above 22. Like number 22, it uses precomposed letters, so
	 * its length() equals its count of visible letters.
	 */
	public String getYNghiaQue40(){
		return "T\u00e1n d\u00e3. N\u01a1i n\u01a1i. L\u00e0m cho tan \u0111i, nh\u01b0 l\u00e0m tan s\u1ef1 nguy hi\u1ec3m, gi\u1ea3i ph\u00f3ng, gi\u1ea3i t\u00e1n, loan truy\u1ec1n, tuy\u00ean truy\u1ec1n, ph\u00e2n ph\u00e1t, l\u01b0u th\u00f4ng, ban r\u1ea3i, \u00e2n x\u00e1.";
	}
	
	
}
