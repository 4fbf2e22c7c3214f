package br.com.evlebex.campeonatocarioca2013;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app=2130837504;
        public static final int artilharia_branca=2130837505;
        public static final int aud=2130837506;
        public static final int avaliar=2130837507;
        public static final int ban=2130837508;
        public static final int bfc=2130837509;
        public static final int bg_tabhost=2130837510;
        public static final int boa=2130837511;
        public static final int bot=2130837512;
        public static final int botao_publica=2130837513;
        public static final int btn_fases=2130837514;
        public static final int btn_fases_selected=2130837515;
        public static final int cab=2130837516;
        public static final int classificacao_branca=2130837517;
        public static final int close=2130837518;
        public static final int datadojogofundo=2130837519;
        public static final int dca=2130837520;
        public static final int facebook_icon=2130837521;
        public static final int fases_normal=2130837522;
        public static final int fases_selecionado=2130837523;
        public static final int fla=2130837524;
        public static final int flu=2130837525;
        public static final int fri=2130837526;
        public static final int fundo_botao_rodada=2130837527;
        public static final int fundo_grama=2130837528;
        public static final int fundo_rodadas=2130837529;
        public static final int fundo_tabhost_normal=2130837530;
        public static final int fundo_tabhost_selecionado=2130837531;
        public static final int fundodetalhesjogo=2130837532;
        public static final int ic_pulltorefresh_arrow=2130837533;
        public static final int icon=2130837534;
        public static final int icone=2130837535;
        public static final int icone_256=2130837536;
        public static final int indicar=2130837537;
        public static final int jogos_branca=2130837538;
        public static final int logo_ma=2130837539;
        public static final int mac=2130837540;
        public static final int mad=2130837541;
        public static final int mail=2130837542;
        public static final int mais_branca=2130837543;
        public static final int mobileslogo=2130837544;
        public static final int nig=2130837545;
        public static final int ola=2130837546;
        public static final int pull_to_refresh_header_background=2130837547;
        public static final int qui=2130837548;
        public static final int res=2130837549;
        public static final int rj=2130837550;
        public static final int skol_direita=2130837551;
        public static final int skol_esquerda=2130837552;
        public static final int sombradireita=2130837553;
        public static final int sombraesquerda=2130837554;
        public static final int vas=2130837555;
        public static final int vre=2130837556;
    }
    public static final class id {
        public static final int X=2131230745;
        public static final int adView=2131230744;
        public static final int artilhariaAtleta=2131230722;
        public static final int artilhariaEscudo=2131230721;
        public static final int artilhariaGols=2131230723;
        public static final int artilhariaLista=2131230771;
        public static final int artilhariaPosicao=2131230720;
        public static final int btnFarroupilha=2131230761;
        public static final int btnFarroupilhaClassificacao=2131230768;
        public static final int btnFinal=2131230762;
        public static final int btnFinalClassificacao=2131230769;
        public static final int btnPiratini=2131230760;
        public static final int btnPiratiniClassificacao=2131230767;
        public static final int btnRodadaAnt=2131230763;
        public static final int btnRodadaProx=2131230764;
        public static final int classificacaoD=2131230730;
        public static final int classificacaoE=2131230729;
        public static final int classificacaoEscudo=2131230725;
        public static final int classificacaoGC=2131230732;
        public static final int classificacaoGP=2131230731;
        public static final int classificacaoJ=2131230727;
        public static final int classificacaoLista=2131230770;
        public static final int classificacaoPG=2131230726;
        public static final int classificacaoPosicao=2131230724;
        public static final int classificacaoSG=2131230733;
        public static final int classificacaoV=2131230728;
        public static final int compartilharButton=2131230743;
        public static final int dataJogo=2131230750;
        public static final int escudoMandante=2131230739;
        public static final int escudoVisitante=2131230741;
        public static final int golsMandante=2131230737;
        public static final int golsVisitante=2131230738;
        public static final int idX=2131230736;
        public static final int imagemEvleBex=2131230735;
        public static final int imgMandante=2131230746;
        public static final int imgVisitante=2131230747;
        public static final int list_header_title=2131230734;
        public static final int listaJogos=2131230766;
        public static final int maisItemDescricao=2131230752;
        public static final int maisItemImagem=2131230751;
        public static final int maisLista=2131230753;
        public static final int menu_mais=2131230773;
        public static final int nomeMandante=2131230740;
        public static final int nomeVisitante=2131230742;
        public static final int pull_to_refresh_header=2131230754;
        public static final int pull_to_refresh_image=2131230756;
        public static final int pull_to_refresh_progress=2131230755;
        public static final int pull_to_refresh_text=2131230757;
        public static final int pull_to_refresh_updated_at=2131230758;
        public static final int realtabcontent=16842752;
        public static final int siglaMandante=2131230748;
        public static final int siglaVisitante=2131230749;
        public static final int splash_icone=2131230759;
        public static final int txtRodadaDesc=2131230765;
        public static final int webViewSobre=2131230772;
    }
    public static final class layout {
        public static final int artilharia_item=2130903040;
        public static final int classificacao_item=2130903041;
        public static final int header=2130903042;
        public static final int jogos_detail=2130903043;
        public static final int jogos_item=2130903044;
        public static final int main=2130903045;
        public static final int mais_item=2130903046;
        public static final int mais_layout=2130903047;
        public static final int pull_to_refresh_header=2130903048;
        public static final int splash=2130903049;
        public static final int tab1_fragment=2130903050;
        public static final int tab2_fragment=2130903051;
        public static final int tab3_fragment=2130903052;
        public static final int webview_activity=2130903053;
    }
    public static final class menu {
        public static final int main=2131165184;
    }
    public static final class raw {
        public static final int grito=2130968576;
    }
    public static final class string {
        public static final int already_registered=2131034121;
        public static final int app_name=2131034112;
        public static final int desc=2131034140;
        public static final int error_config=2131034120;
        public static final int finais=2131034139;
        public static final int gcm_deleted=2131034127;
        public static final int gcm_error=2131034125;
        public static final int gcm_message=2131034124;
        public static final int gcm_recoverable_error=2131034126;
        public static final int gcm_registered=2131034122;
        public static final int gcm_unregistered=2131034123;
        public static final int hello_world=2131034117;
        public static final int menu_settings=2131034118;
        public static final int options_clear=2131034135;
        public static final int options_exit=2131034136;
        public static final int options_register=2131034133;
        public static final int options_unregister=2131034134;
        public static final int primeiroTurno=2131034137;
        public static final int pull_to_refresh_pull_label=2131034113;
        public static final int pull_to_refresh_refreshing_label=2131034115;
        public static final int pull_to_refresh_release_label=2131034114;
        public static final int pull_to_refresh_tap_label=2131034116;
        public static final int segundoTurno=2131034138;
        public static final int server_register_error=2131034131;
        public static final int server_registered=2131034129;
        public static final int server_registering=2131034128;
        public static final int server_unregister_error=2131034132;
        public static final int server_unregistered=2131034130;
        public static final int title_activity_main=2131034119;
    }
    public static final class style {
        public static final int AppBaseTheme=2131099648;
        public static final int AppTheme=2131099649;
        public static final int shadow=2131099650;
    }
}
