package com.norrolin.lichviet.khamphaold.core.tinhduyen;

/**
 * Cao Lý đầu hình: the husband's heavenly stem (can) against the wife's earthly branch (chi),
 * read through the five elements. Can and chi are indexed from Giáp and Tý (0). Scores run from
 * 0.5 to 2, like the other four parts of the compatibility total.
 */
public class CaoLyDauHinh {

    /** Element of each can: Giáp Ất Mộc, Bính Đinh Hỏa, Mậu Kỷ Thổ, Canh Tân Kim, Nhâm Quý Thủy. */
    private static final int[] NGU_HANH_CAN = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
    /** Element of each chi, from Tý (Thủy) to Hợi (Thủy). */
    private static final int[] NGU_HANH_CHI = {4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};
    /** Elements in generating order: Mộc, Hỏa, Thổ, Kim, Thủy. */
    private static final String[] TEN_NGU_HANH = {"Mộc", "Hỏa", "Thổ", "Kim", "Thủy"};

    public static CaoLyDauHinh sharedInstance() {
        return new CaoLyDauHinh();
    }

    public CaoLyDauHinhModel tinhthongtinvoiCanChong(int canChong, int chiVo) {
        int chong = NGU_HANH_CAN[canChong % 10];
        int vo = NGU_HANH_CHI[chiVo % 12];
        String title = "Can chồng hành " + TEN_NGU_HANH[chong] + ", chi vợ hành " + TEN_NGU_HANH[vo];
        if (chong == vo) {
            return new CaoLyDauHinhModel("Trong nhà êm ấm thuận hòa,\nVợ chồng chung sức cửa nhà thêm vui.",
                    title + ": hai hành tương hòa. Vợ chồng hợp tính, sống với nhau êm đềm.",
                    "Tương hòa", title, "Tốt", 1.5F);
        } else if ((chong + 1) % 5 == vo) {
            return new CaoLyDauHinhModel("Chồng thương vợ quý như vàng,\nGia đình sung túc, họ hàng khen chung.",
                    title + ": chồng sinh vợ. Người chồng hết lòng vun vén, gia đạo an vui.",
                    "Tương sinh", title, "Rất tốt", 2F);
        } else if ((vo + 1) % 5 == chong) {
            return new CaoLyDauHinhModel("Vợ hiền giúp chồng nên danh,\nCửa nhà thịnh vượng, phúc lành dài lâu.",
                    title + ": vợ sinh chồng. Người vợ đảm đang giúp chồng nên sự nghiệp.",
                    "Tương sinh", title, "Rất tốt", 2F);
        } else if ((chong + 2) % 5 == vo) {
            return new CaoLyDauHinhModel("Chồng cương vợ phải nhún nhường,\nBiết nhau mới giữ yêu thương lâu dài.",
                    title + ": chồng khắc vợ. Người chồng hay lấn át, người vợ cần nhẫn nại.",
                    "Tương khắc", title, "Trung bình", 1F);
        }
        return new CaoLyDauHinhModel("Vợ mạnh chồng lại chẳng nhường,\nGiận hờn dễ nhạt tình thương vợ chồng.",
                title + ": vợ khắc chồng. Hai người dễ bất hòa, cần biết nhường nhịn nhau.",
                "Tương khắc", title, "Chưa tốt", 0.5F);
    }
}
