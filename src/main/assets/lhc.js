// The bet count of the panel plays (Mark Six and the sum plays). LotteryWebHelper loads this into a
// WebView and calls showMsgInAndroid(method, numbers): method is the play's count function
// ("lhc::tm" as "lhc_tm"), numbers the picked balls split by ",". The count goes back through
// lhcjs.showJavaMsg.

function picks(numbers) {
    return numbers === '' ? 0 : String(numbers).split(',').length;
}

var counters = {
    // 特码: each ball picked is one bet.
    lhc_tm: picks,
    // 和值: each sum picked is one bet.
    k3_hz: picks
};

function showMsgInAndroid(method, numbers) {
    var counter = counters[method];
    lhcjs.showJavaMsg(String(counter ? counter(numbers) : 0));
}
