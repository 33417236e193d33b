package com.norrolin.lichviet.khamphaold.core.tinhduyen;

import java.text.Normalizer;

/**
 * Bói họ tên: the letters of both full names (accents and spaces left out) are counted and the
 * count's last digit is the couple's number, each with its verse and a score from 0.5 to 2. The
 * number 0 has no verse.
 */
public class BoiHoTen {

    private static final String[] BAI_VINH = {
            "",
            "Duyên trời se sẵn một đôi,\nTrăm năm hạnh phúc trọn đời bên nhau.",
            "Hai người tâm ý tương thông,\nBiết nhường một chút thì lòng mới yên.",
            "Đường tình lắm lúc gập ghềnh,\nCùng nhau vượt khó mới thành lứa đôi.",
            "Tình sâu nghĩa nặng mặn mà,\nCửa nhà êm ấm, thuận hòa quanh năm.",
            "Tính tình như nước với mây,\nKiên tâm gìn giữ mới đầy yêu thương.",
            "Vợ chồng đồng sức đồng lòng,\nLàm ăn phát đạt, thong dong cửa nhà.",
            "Xa nhau dễ nhạt tình nồng,\nQuan tâm săn sóc mới mong vẹn tròn.",
            "Thuận vợ thuận chồng êm êm,\nCon cháu hiếu thảo, đẹp thêm nếp nhà.",
            "Lời qua tiếng lại dễ buồn,\nNhịn nhau một chút cho tròn tình duyên."
    };
    private static final float[] DIEM = {1F, 2F, 1.5F, 0.5F, 2F, 1F, 2F, 0.5F, 1.5F, 0.5F};

    public static BoiHoTen sharedInstance() {
        return new BoiHoTen();
    }

    public BoiHoTenModel getInfoNameWithFemaleName(String femaleName, String maleName) {
        int so = (countLetters(femaleName) + countLetters(maleName)) % 10;
        return new BoiHoTenModel(BAI_VINH[so], so, DIEM[so]);
    }

    private static int countLetters(String name) {
        String plain = Normalizer.normalize(name.toUpperCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        int count = 0;
        for (int i = 0; i < plain.length(); i++) {
            if (Character.isLetter(plain.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}
