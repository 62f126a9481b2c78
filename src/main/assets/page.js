// Filled in by the app once the page has loaded.
function fill(cls, text) {
  var nodes = document.getElementsByClassName(cls);
  for (var i = 0; i < nodes.length; i++) nodes[i].textContent = text;
}
function setAppName(name) { fill('app-name', name); }
function setCompanyName() { fill('company-name', '本应用的开发者'); }
function setCompanyAds() { fill('company-ads', '见应用商店中本应用的开发者信息'); }
